package com.melnolin.mesogjuhet;

import android.app.Activity;
import android.content.Intent;

import reklamat.Reklama;

/**
 * The ad gate. Card taps and back presses are counted across screens, and an ad is due every HAPAT
 * of them. What was asked for (start a screen, or finish one) is kept and done once the ad closes.
 */
public class ReklamatPopupat {

    private static final int HAPAT = 3;
    private static int numeruesi;

    private final Activity activity;
    private final Reklama reklama = new Reklama();
    private Runnable pasReklames;

    public ReklamatPopupat(Activity activity) {
        this.activity = activity;
    }

    public void back_click(Activity activity) {
        numeruesi++;
        pasReklames = activity::finish;
    }

    public void cancel_add_x(Intent intent) {
        numeruesi++;
        pasReklames = () -> activity.startActivity(intent);
    }

    public boolean isReadyToShow() {
        return numeruesi >= HAPAT;
    }

    public boolean popupi_gatshem() {
        return reklama.eshteNgarkuar();
    }

    public void show_popup() {
        resetCounter();
        reklama.shfaq(activity, pasReklames);
    }

    public void resetCounter() {
        numeruesi = 0;
    }
}
