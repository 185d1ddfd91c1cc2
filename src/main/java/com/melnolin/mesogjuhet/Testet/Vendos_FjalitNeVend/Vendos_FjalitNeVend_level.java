package com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The foreign phrase shows with a button for each native phrase; the user taps the one that matches. */
public class Vendos_FjalitNeVend_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(huaja);
        shtoZgjedhjet(fjaletAmtare, amtare, false);
    }
}
