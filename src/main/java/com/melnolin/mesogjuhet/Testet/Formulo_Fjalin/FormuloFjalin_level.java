package com.melnolin.mesogjuhet.Testet.Formulo_Fjalin;

import com.melnolin.mesogjuhet.Testet.Testi;

/** The foreign phrase's words show shuffled; the user writes the sentence. */
public class FormuloFjalin_level extends Testi {

    @Override
    protected void pyet(String amtare, String huaja) {
        pyetja.setText(perziej(huaja, " "));
    }
}
