/*
 * An Android screen that lists thirteen listening-test cards. Each card shows its level's saved
 * score and opens Duke_ndegjuar_level for that level. onCreate inflates the layout, then
 * getViewsById binds the cards, attaches their click listeners, binds the percentage TextViews and
 * fills them from SharedPreferences. The ad helper is created next, and the action bar last.
 * Opening a level and pressing back both go through the same ad-popup check. onResume rereads the
 * scores so results saved while a level was open appear on return.
 */
package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melnolin.mesogjuhet.AppActionBar;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.ReklamatPopupat;
import com.melnolin.mesogjuhet.Util.MethodCalled;

public class Duke_ndegjuar_kategory extends AppCompatActivity {

    MethodCalled method_called;
    /**
     * Assigned only in setUpAds, which runs after getViewsById, so the click listeners set up
     * earlier must not touch it until they fire. Clicks and back presses arrive after onCreate
     * returns, when it is already set.
     */
    private ReklamatPopupat reklamat;

    //Karta
    private CardView dukeDegjuarNeshtepi_1, dukeDegjuarNeshtepi_2, dukeDegjuarNeshtepi_3,
            dukeDegjuarNerruge_1, dukeDegjuarNerruge_2,
            dukeDegjuarNeshkolle_1, dukeDegjuarNeshkolle_2, dukeDegjuarNeshkolle_3,
            dukeDegjuarNepune_1, dukeDegjuarNepune_2,
            insektet_buton, natyraButton, komunikacioniButton;

    //SharedPref
    private SharedPreferences perqindja;

    //TextViews
    private TextView dukeDegjuarNeshtepi_1Perqindja, dukeDegjuarNeshtepi_2Perqindja, dukeDegjuarNeshtepi_3Perqindja,
            dukeDegjuarNerruge_1Perqindja, dukeDegjuarNerruge_2Perqindja,
            dukeDegjuarNeshkolle_1Perqindja, dukeDegjuarNeshkolle_2Perqindja, dukeDegjuarNeshkolle_3Perqindja,
            dukeDegjuarNepune_1Perqindja, dukeDegjuarNepune_2Perqindja, insektetPerqindja,
            natyraPerqindja, komunikacioniPerqindja;

    // OnCreate()
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_duke_ndegjuar_kategory);
        getViewsById();
        // setUpAds must run before the action bar is built, because the helper is passed into
        // AppActionBar below; swapping these lines would hand it null.
        setUpAds();
        new AppActionBar(
                this,
                findViewById(R.id.backButton),
                findViewById(R.id.activityTitle),
                getString(R.string.duke_ndegjuar),
                findViewById(R.id.shareButton),
                reklamat,
                false
        );
    }


    // Setup add
    private void setUpAds() {
        reklamat = new ReklamatPopupat(this);
    }//end method


    // == Methods == //
    private void getViewsById() {

        //Methods
        method_called = new MethodCalled(this);

        //Cards
        dukeDegjuarNeshtepi_1 = findViewById(R.id.dukeDegjuarNeshtepi_1);
        dukeDegjuarNeshtepi_2 = findViewById(R.id.dukeDegjuarNeshtepi_2);
        dukeDegjuarNeshtepi_3 = findViewById(R.id.dukeDegjuarNeshtepi_3);
        dukeDegjuarNerruge_1 = findViewById(R.id.dukeDegjuarNerruge_1);
        dukeDegjuarNerruge_2 = findViewById(R.id.dukeDegjuarNerruge_2);
        dukeDegjuarNeshkolle_1 = findViewById(R.id.dukeDegjuarNeshkolle_1);
        dukeDegjuarNeshkolle_2 = findViewById(R.id.dukeDegjuarNeshkolle_2);
        dukeDegjuarNeshkolle_3 = findViewById(R.id.dukeDegjuarNeshkolle_3);
        dukeDegjuarNepune_1 = findViewById(R.id.dukeDegjuarNepune_1);
        dukeDegjuarNepune_2 = findViewById(R.id.dukeDegjuarNepune_2);
        insektet_buton = findViewById(R.id.insektet_buton);
        natyraButton = findViewById(R.id.natyraButton);
        komunikacioniButton = findViewById(R.id.komunikacioniButton);

        // getPerqindjaTexts must come before setUpPerqindja, since the latter writes into the
        // TextViews the former binds; reversing them would call setText on null and throw
        // NullPointerException.
        setUpClickListeners();
        getPerqindjaTexts();
        setUpPerqindja();

    }

    private void setUpClickListeners(){

        //-- OnClick --//
        dukeDegjuarNeshtepi_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each card sends a distinct level key "dukeDegjuar_levelN" plus a group title.
                // Home cards use N = 1 to 3, street 4 to 5, school 6 to 8 and work 9 to 10. Cards
                // in one group share the same title string.
                hapeFaqen("dukeDegjuar_level1", getString(R.string.fjalite_ne_shtepi), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNeshtepi_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level2", getString(R.string.fjalite_ne_shtepi), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNeshtepi_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level3", getString(R.string.fjalite_ne_shtepi), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNerruge_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level4", getString(R.string.fjalite_ne_rruge), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNerruge_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level5", getString(R.string.fjalite_ne_rruge), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNeshkolle_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level6", getString(R.string.fjalite_ne_shkolle), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNeshkolle_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level7", getString(R.string.fjalite_ne_shkolle), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNeshkolle_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level8", getString(R.string.fjalite_ne_shkolle), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNepune_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level9", getString(R.string.fjalite_ne_pune), v);
            }
        });
        //-- OnClick --//
        dukeDegjuarNepune_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level10", getString(R.string.fjalite_ne_pune), v);
            }
        });
        // The last three cards map komunikacioni to 11, natyra to 12 and insektet to 13. These
        // numbers must match the suffixes read in setUpPerqindja, or a card would show another
        // level's score.
        komunikacioniButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level11", getString(R.string.komunikacioni), v);
            }
        });
        natyraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level12", getString(R.string.natyra), v);
            }
        });
        insektet_buton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hapeFaqen("dukeDegjuar_level13", getString(R.string.insektet), v);
            }
        });
    }

    // == Override Methods == //
    @Override
    public void onBackPressed() {
        // Called on every back press, before the ad check below.
        reklamat.back_click(this);

        // There are three outcomes. If the helper is ready and the popup is prepared, the popup is
        // shown and the activity stays open. If it is ready but the popup is not prepared, the
        // counter is reset and the activity finishes. If it is not ready, the activity just
        // finishes.
        if (reklamat.isReadyToShow()){
            if (reklamat.popupi_gatshem()){
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                finish();
            }
        } else {
            finish();
        }
    }


    // == Hapë Faqen == //
    private void hapeFaqen(String levels, String titleName, View button) {

        //disable button for a second to avoid double clicks
        button.setEnabled(false);
        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the button is re-enabled on the UI thread 1000 ms later. A second tap within that second
        // hits a disabled view and is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
            }
        }, 1000);

        //level
        final Intent intent = new Intent(this, Duke_ndegjuar_level.class);
        // LEVEL is the same JSON file for every card; only LEVELS and titleName differ between
        // cards. shared_name is always sent as an empty string.
        intent.putExtra("LEVEL", "degjo_fjaline_dhe_sheno.json");
        intent.putExtra("titleName", titleName);
        intent.putExtra("LEVELS", levels);
        intent.putExtra("shared_name", "");

        // The intent is handed to the ad helper before the decision below. In the branch that
        // shows the popup, startActivity is not called from this method.
        reklamat.cancel_add_x(intent);


        //Actions
        if (reklamat.isReadyToShow()){
            // This mirrors onBackPressed, with startActivity in place of finish. When the helper
            // is ready but no popup is prepared, the counter is reset and the level opens
            // directly.
            if (reklamat.popupi_gatshem()){
                reklamat.show_popup();
            } else {
                reklamat.resetCounter();
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }

    }

    // PERQINDJA
    private void setUpPerqindja(){

        //sharedPres
        perqindja = getSharedPreferences("PERQINDJA_TESTET", MODE_PRIVATE);

        //Set text perqindja
        dukeDegjuarNeshtepi_1Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level1", 0) + "%");
        dukeDegjuarNeshtepi_2Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level2", 0) + "%");
        dukeDegjuarNeshtepi_3Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level3", 0) + "%");
        dukeDegjuarNerruge_1Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level4", 0) + "%");
        dukeDegjuarNerruge_2Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level5", 0) + "%");
        dukeDegjuarNeshkolle_1Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level6", 0) + "%");
        dukeDegjuarNeshkolle_2Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level7", 0) + "%");
        dukeDegjuarNeshkolle_3Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level8", 0) + "%");
        dukeDegjuarNepune_1Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level9", 0) + "%");
        dukeDegjuarNepune_2Perqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level10", 0) + "%");
        // These three lines read 13, 12, 11 in reverse order, but each view still gets its own
        // card's number: insektet 13, natyra 12, komunikacioni 11.
        insektetPerqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level13", 0) + "%");
        natyraPerqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level12", 0) + "%");
        komunikacioniPerqindja.setText(perqindja.getInt("degjo_fjaline_dhe_sheno.json_level11", 0) + "%");

    }

    /**
     * The three home TextViews use layout ids named neShtepi_N_Perqindja, unlike the field names.
     * Any id that is missing from the layout leaves its field null, and setUpPerqindja would then
     * throw.
     */
    private void getPerqindjaTexts() {
        dukeDegjuarNeshtepi_1Perqindja = findViewById(R.id.neShtepi_1_Perqindja);
        dukeDegjuarNeshtepi_2Perqindja = findViewById(R.id.neShtepi_2_Perqindja);
        dukeDegjuarNeshtepi_3Perqindja = findViewById(R.id.neShtepi_3_Perqindja);
        dukeDegjuarNerruge_1Perqindja = findViewById(R.id.dukeDegjuarNerruge_1_Perqindja);
        dukeDegjuarNerruge_2Perqindja = findViewById(R.id.dukeDegjuarNerruge_2_Perqindja);
        dukeDegjuarNeshkolle_1Perqindja = findViewById(R.id.dukeDegjuarNeshkolle_1_Perqindja);
        dukeDegjuarNeshkolle_2Perqindja = findViewById(R.id.dukeDegjuarNeshkolle_2_Perqindja);
        dukeDegjuarNeshkolle_3Perqindja = findViewById(R.id.dukeDegjuarNeshkolle_3_Perqindja);
        dukeDegjuarNepune_1Perqindja = findViewById(R.id.dukeDegjuarNepune_1_Perqindja);
        dukeDegjuarNepune_2Perqindja = findViewById(R.id.dukeDegjuarNepune_2_Perqindja);
        insektetPerqindja = findViewById(R.id.insektet_butonPerqindja);
        natyraPerqindja = findViewById(R.id.natyraPerqindja);
        komunikacioniPerqindja = findViewById(R.id.komunikacioniPerqindja);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereading here picks up scores written while a level screen was in front. On first
        // launch the labels are filled twice, once in onCreate and again here, with the same
        // values.
        setUpPerqindja();
    }


}
