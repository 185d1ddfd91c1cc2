package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Testi;

import java.util.Locale;

/**
 * Each foreign phrase is spoken, again when the question is tapped; the user writes it.
 */
public class Duke_ndegjuar_level extends Testi implements TextToSpeech.OnInitListener {

    private TextToSpeech zeri;
    private String fjaliaHuaj = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate asks the first question, so the voice must exist before it.
        zeri = new TextToSpeech(this, this);
        super.onCreate(savedInstanceState);
        pyetja.setOnClickListener(v -> fol());
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            zeri.setLanguage(Locale.ENGLISH);
            fol();
        }
    }

    @Override
    protected void pyet(String amtare, String huaja) {
        fjaliaHuaj = huaja;
        pyetja.setText(R.string.degjo);
        fol();
    }

    private void fol() {
        zeri.speak(fjaliaHuaj, TextToSpeech.QUEUE_FLUSH, null, "fjalia");
    }

    @Override
    protected void onDestroy() {
        zeri.shutdown();
        super.onDestroy();
    }
}
