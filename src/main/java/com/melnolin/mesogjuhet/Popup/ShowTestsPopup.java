/*
 * Shows a full-width dialog of seven test tiles built from a category's selected phrases, and
 * starts the matching test activity when a tile is tapped. Each tile's click handler swaps in a
 * tick image, dims the tile, and calls goToTest with that test's title string and activity class.
 * goToTest turns the phrase list into parallel native and foreign word lists and packs them with
 * the category name into the Intent. The dialog stays open after a test starts. Closing it reaches
 * the caller through the PopupDismissListener, but only if setDismissListener was called.
 */
package com.melnolin.mesogjuhet.Popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.melnolin.mesogjuhet.Interfaces.PopupDismissListener;
import com.melnolin.mesogjuhet.Model.PhrasesJSON;
import com.melnolin.mesogjuhet.R;
import com.melnolin.mesogjuhet.Testet.Bashko_Fjalite.BashkoFjalite_level;
import com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar.Duke_ndegjuar_level;
import com.melnolin.mesogjuhet.Testet.Duke_Shkruar.Duke_shkruar_level;
import com.melnolin.mesogjuhet.Testet.Formulo_Fjalin.FormuloFjalin_level;
import com.melnolin.mesogjuhet.Testet.Permes_Checkbox.Permes_checkbox_level;
import com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend.Vendos_FjalitNeVend_level;
import com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend.GjejVendineShkronjes_level;

import java.util.ArrayList;

public class ShowTestsPopup extends Dialog {

    /**
     * Stored by reference and read when a tile is tapped, not at construction, so the phrases sent
     * are whatever the list holds at that moment.
     */
    ArrayList < PhrasesJSON > phrasesListSelected;

    /**
     * Stays null until setDismissListener is called. While it is null, neither the close button
     * nor the dismiss callback has any effect.
     */
    private PopupDismissListener dismissListener;
    /**
     * Sent to every test activity under the "shared_name" extra.
     */
    String categoryName;
    Context context;

    public ShowTestsPopup(Context context, String categoryName, ArrayList < PhrasesJSON > phrasesListSelected) {

        super(context);
        this.context = context;
        this.categoryName = categoryName;
        this.phrasesListSelected = phrasesListSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_selekto_lojen);
        Window window = getWindow();

        if (window != null) {
            // Runs after setContentView so the width override is applied to the inflated layout
            // rather than replaced by the dialog's default size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        ImageView closeBtnShowTestsPopup = findViewById(R.id.closeTestsPopup);
        GridLayout gridlayout = findViewById(R.id.gridlayout);

        ImageView bashkoFjalet = findViewById(R.id.bashkoFjalite);
        ImageView vendosFjalet = findViewById(R.id.vendos_fjalet_ne_vend);
        ImageView vendosShkronjat = findViewById(R.id.vendos_shkronjat_ne_vend);
        ImageView selektoFjalen = findViewById(R.id.selekto_fjalen);
        ImageView shkruajFjalen = findViewById(R.id.shkruaj_fjalen);
        ImageView degjoFjalen = findViewById(R.id.degjo_fjalen);
        ImageView formulo_fjalin = findViewById(R.id.formulo_fjalin);

        bashkoFjalet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick image and 0.7 alpha mark this tile as chosen. The dialog does not
                // close, so the mark is still visible when the user returns from the test.
                bashkoFjalet.setImageResource(R.drawable.bashko_fjalet_tick);
                bashkoFjalet.setAlpha(0.7f);

                // An empty test level means no "LEVEL" extra is added in goToTest. Every tile in
                // this file passes an empty level.
                goToTest(phrasesListSelected, context.getString(R.string.bashko_fjalit), "", BashkoFjalite_level.class);
            }
        });


        vendosFjalet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vendosFjalet.setImageResource(R.drawable.bashko_fjalet_tick);
                vendosFjalet.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.vendos_fjalit), "", Vendos_FjalitNeVend_level.class);
            }
        });

        vendosShkronjat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vendosShkronjat.setImageResource(R.drawable.bashko_fjalet_tick);
                vendosShkronjat.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.vendos_shkronjat), "", GjejVendineShkronjes_level.class);
            }
        });

        selektoFjalen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selektoFjalen.setImageResource(R.drawable.bashko_fjalet_tick);
                selektoFjalen.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.permes_checkbox), "", Permes_checkbox_level.class);
            }
        });

        shkruajFjalen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shkruajFjalen.setImageResource(R.drawable.bashko_fjalet_tick);
                shkruajFjalen.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.duke_shkruar), "", Duke_shkruar_level.class);
            }
        });

        degjoFjalen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                degjoFjalen.setImageResource(R.drawable.bashko_fjalet_tick);
                degjoFjalen.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.duke_ndegjuar), "", Duke_ndegjuar_level.class);
            }
        });

        formulo_fjalin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formulo_fjalin.setImageResource(R.drawable.bashko_fjalet_tick);
                formulo_fjalin.setAlpha(0.7f);

                goToTest(phrasesListSelected, context.getString(R.string.formulo_fjaline), "", FormuloFjalin_level.class);
            }
        });

        closeBtnShowTestsPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If no listener has been set, the close button does nothing.
                // dismiss() notifies the listener through the dismiss listener below.
                if (dismissListener != null) {
                    dismiss();
                }
            }
        });

        // Catches every dismissal path, including the close button and any other way the dialog
        // gets dismissed, and forwards it to the caller's listener when one is set.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (dismissListener != null) {
                    dismiss();
                    dismissListener.onDissmissPopup();
                }
            }
        });
    }

    /**
     * Builds two lists in the same pass, so index i in "fjalet_amtare" and in "fjalet_e_huaja"
     * always comes from the same phrase. For example, three selected phrases give two lists of
     * three entries each. An empty phrase list still starts the activity, with both lists empty.
     */
    private void goToTest(ArrayList < PhrasesJSON > phrasesList, String titleName, String testLevel, Class className) {

        // The Intent targets the activity class passed in, which is how one method serves all
        // seven tiles.
        Intent intent = new Intent(context.getApplicationContext(), className);

        ArrayList < String > fjaletAmtareList = new ArrayList < >();
        ArrayList < String > fjaletHuajaList = new ArrayList < >();
        ArrayList < String > fjaletSound = new ArrayList < >();

        for (PhrasesJSON phrase: phrasesList) {

            fjaletAmtareList.add(phrase.getNativeW());
            fjaletHuajaList.add(phrase.getForeignW());
        }

        intent.putStringArrayListExtra("fjalet_amtare", fjaletAmtareList);
        intent.putStringArrayListExtra("fjalet_e_huaja", fjaletHuajaList);

        intent.putExtra("titleName", titleName);
        intent.putExtra("shared_name", categoryName);
        // No code here adds to this list, so the "emrat_sound" extra is always sent as an empty
        // list.
        intent.putStringArrayListExtra("emrat_sound", fjaletSound);

        // The level is trimmed before the check, so a level made only of whitespace is treated the
        // same as an empty one and the extra is left out.
        if (!testLevel.trim().isEmpty())
            intent.putExtra("LEVEL", testLevel);

        // Starts the activity through the dialog's own context, while the Intent was built with
        // the application context.
        context.startActivity(intent);
    }

    /**
     * Can be called before or after the dialog is shown, because the listener is only read when a
     * dismissal actually happens.
     */
    public void setDismissListener(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
