package com.melnolin.mesogjuhet.Testet.Permes_Checkbox;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The native phrase shows with a check box for each foreign phrase; the user ticks the right one. */
public class Permes_checkbox_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(amtare);
        shtoZgjedhjet(fjaletHuaja, huaja, true);
    }
}
