package com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The foreign phrase's letters show shuffled; the user writes the phrase. */
public class GjejVendineShkronjes_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(perziej(huaja, ""));
    }
}
