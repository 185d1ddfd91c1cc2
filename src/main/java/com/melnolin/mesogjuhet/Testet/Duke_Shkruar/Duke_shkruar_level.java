package com.melnolin.mesogjuhet.Testet.Duke_Shkruar;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The native phrase shows; the user writes the foreign one. */
public class Duke_shkruar_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(amtare);
    }
}
