package com.melnolin.mesogjuhet.Testet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.Model.PhrasesJSON;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Util.MethodCalled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The flow of the seven tests: one phrase at a time, each answer told right or wrong (with the
 * right answer), and at the end the share of right answers. Each test only asks its question.
 */
public abstract class Testi extends AppCompatActivity {

    protected ArrayList < String > fjaletAmtare = new ArrayList < >();
    protected ArrayList < String > fjaletHuaja = new ArrayList < >();
    protected TextView pyetja;
    private TextView rezultati;
    private EditText pergjigja;
    private LinearLayout zgjedhjet;
    private int indeksi, teSakta;
    private String level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testi);
        pyetja = findViewById(R.id.pyetja);
        rezultati = findViewById(R.id.rezultati);
        pergjigja = findViewById(R.id.pergjigja);
        zgjedhjet = findViewById(R.id.zgjedhjet);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.titulli)).setText(intent.getStringExtra("titleName"));
        level = intent.getStringExtra("LEVEL");
        if (level == null) {
            fjaletAmtare = intent.getStringArrayListExtra("fjalet_amtare");
            fjaletHuaja = intent.getStringArrayListExtra("fjalet_e_huaja");
        } else {
            for (PhrasesJSON fjalia: new MethodCalled(this).lexoFjalite(level, intent.getStringExtra("LEVELS"))) {
                fjaletAmtare.add(fjalia.getNativeW());
                fjaletHuaja.add(fjalia.getForeignW());
            }
        }
        findViewById(R.id.kontrollo).setOnClickListener(v -> pergjigju(pergjigja.getText().toString(), fjaletHuaja.get(indeksi)));
        shfaqPyetjen();
    }

    /** Shows the question for one phrase; a written answer is checked against the foreign one. */
    protected abstract void pyet(String amtare, String huaja);

    /** In place of the written answer, a button (or check box) for each phrase; a tap answers. */
    protected void shtoZgjedhjet(ArrayList < String > fjalet, String eSakta, boolean meKuti) {
        findViewById(R.id.shkrimi).setVisibility(View.GONE);
        for (String fjala: fjalet) {
            Button butoni = meKuti ? new CheckBox(this) : new Button(this);
            butoni.setText(fjala);
            butoni.setOnClickListener(v -> pergjigju(fjala, eSakta));
            zgjedhjet.addView(butoni);
        }
    }

    /** The phrase's letters, or its words when ndaresi is a space, in a shuffled order. */
    protected static String perziej(String fjalia, String ndaresi) {
        List < String > pjeset = Arrays.asList(fjalia.split(ndaresi));
        Collections.shuffle(pjeset);
        return String.join(ndaresi, pjeset);
    }

    private void pergjigju(String dhena, String eSakta) {
        boolean sakte = dhena.trim().equalsIgnoreCase(eSakta);
        if (sakte) teSakta++;
        rezultati.setText(sakte ? getString(R.string.sakte) : getString(R.string.gabim, eSakta));
        indeksi++;
        shfaqPyetjen();
    }

    private void shfaqPyetjen() {
        zgjedhjet.removeAllViews();
        pergjigja.setText("");
        if (indeksi < fjaletHuaja.size()) {
            pyet(fjaletAmtare.get(indeksi), fjaletHuaja.get(indeksi));
            return;
        }
        findViewById(R.id.shkrimi).setVisibility(View.GONE);
        int perqindja = fjaletHuaja.isEmpty() ? 0 : teSakta * 100 / fjaletHuaja.size();
        pyetja.setText(perqindja + "%");

        // A level from the listening category keeps its score under the key that the category reads.
        if (level != null) {
            String numri = getIntent().getStringExtra("LEVELS").replaceAll("\\D", "");
            getSharedPreferences("PERQINDJA_TESTET", MODE_PRIVATE).edit().putInt(level + "_level" + numri, perqindja).apply();
        }
    }
}
