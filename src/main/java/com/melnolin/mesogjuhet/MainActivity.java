/*
 * Lists the first listening level's phrases from the assets JSON as rows with check boxes. The
 * tests button gathers the ticked phrases and opens ShowTestsPopup with them. The activity
 * registers itself as that popup's dismiss listener, so closing the popup in any way clears every
 * tick. A second button opens the listening category screen.
 */
package com.melnolin.mesogjuhet;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melnolin.mesogjuhet.Interfaces.PopupDismissListener;
import com.melnolin.mesogjuhet.Model.PhrasesJSON;
import com.melnolin.mesogjuhet.Popup.ShowTestsPopup;
import com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar.Duke_ndegjuar_kategory;
import com.melnolin.mesogjuhet.Util.MethodCalled;

import java.util.ArrayList;

/** The start: one section's phrases to tick, the tests popup for them, and the listening category. */
public class MainActivity extends AppCompatActivity implements PopupDismissListener {

    private ListView fjaliteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // lexoFjalite wraps a missing file or level key in a RuntimeException, so the start screen
        // would fail to open. This same list backs the adapter, so row i of the ListView is
        // fjalite.get(i).
        ArrayList < PhrasesJSON > fjalite = new MethodCalled(this).lexoFjalite("degjo_fjaline_dhe_sheno.json", "dukeDegjuar_level1");
        fjaliteView = findViewById(R.id.fjalite);
        fjaliteView.setAdapter(new ArrayAdapter < >(this, android.R.layout.simple_list_item_multiple_choice, fjalite));

        findViewById(R.id.testet).setOnClickListener(v -> {
            ArrayList < PhrasesJSON > teZgjedhurat = new ArrayList < >();
            // Ticks are read by position, so ticking rows 2 then 0 still gives [phrase 0, phrase
            // 2] in list order.
            for (int i = 0; i < fjalite.size(); i++) {
                if (fjaliteView.isItemChecked(i)) teZgjedhurat.add(fjalite.get(i));
            }
            ShowTestsPopup popup = new ShowTestsPopup(this, getString(R.string.fjalite_ne_shtepi), teZgjedhurat);
            popup.setDismissListener(this);
            popup.show();
        });
        findViewById(R.id.dukeNdegjuar).setOnClickListener(v -> startActivity(new Intent(this, Duke_ndegjuar_kategory.class)));
    }

    @Override
    public void onDissmissPopup() {
        // clearChoices only resets the checked states. requestLayout makes the rows lay out again
        // so the visible check marks go away.
        fjaliteView.clearChoices();
        fjaliteView.requestLayout();
    }
}
