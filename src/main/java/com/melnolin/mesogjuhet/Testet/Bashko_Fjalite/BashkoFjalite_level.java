package com.melnolin.mesogjuhet.Testet.Bashko_Fjalite;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The native phrase shows with a button for each foreign phrase; the user taps the one that matches. */
public class BashkoFjalite_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(amtare);
        shtoZgjedhjet(fjaletHuaja, huaja, false);
    }
}
