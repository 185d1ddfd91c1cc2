package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * A screen's own title bar: the title, a back button that takes the device back key's path (and so
 * the screen's ad gate), and a share button that opens the system share chooser.
 */
public class AppActionBar {

    public AppActionBar(Activity activity, ImageButton backButton, TextView titleView, String title,
                        ImageButton shareButton, ReklamatPopupat reklamat, boolean flag) {
        titleView.setText(title);
        backButton.setOnClickListener(v -> activity.onBackPressed());
        shareButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.teksti_ndarjes));
            activity.startActivity(Intent.createChooser(intent, null));
        });
    }
}
