package com.melnolin.mesogjuhet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

/** The app's jobs, each reached as the app reaches it from its start. */
@RunWith(RobolectricTestRunner.class)
public class AplikacioniTest {

    private Activity start, ekrani;

    @Before
    public void hapFillimin() {
        ekrani = start = Robolectric.buildActivity(MainActivity.class).setup().get();
        new ReklamatPopupat(start).resetCounter();
    }

    private String teksti(int id) {
        return ((TextView) ekrani.findViewById(id)).getText().toString();
    }

    private Intent kliko(int id) {
        ekrani.findViewById(id).performClick();
        return shadowOf(ekrani).getNextStartedActivity();
    }

    private void prit1Sekonde() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    private ActivityController < Activity > hap(Intent intent) {
        try {
            ActivityController < Activity > kontrolli = Robolectric.buildActivity(
                    (Class < Activity >) Class.forName(intent.getComponent().getClassName()), intent).setup();
            ekrani = kontrolli.get();
            return kontrolli;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Dialog hapPopupin(int... teZgjedhurat) {
        for (int i : teZgjedhurat) ((ListView) start.findViewById(R.id.fjalite)).performItemClick(null, i, i);
        start.findViewById(R.id.testet).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private ActivityController < Activity > hapKategorine() {
        ekrani = start;
        return hap(kliko(R.id.dukeNdegjuar));
    }

    private void mbyllReklamen() {
        Dialog reklama = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) reklama.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertFalse(reklama.isShowing());
    }

    @Test
    public void fillimiNisTestinMeFjaliteETikuara() {
        ImageView degjo = hapPopupin(0, 2).findViewById(R.id.degjo_fjalen);
        degjo.performClick();
        assertEquals(R.drawable.bashko_fjalet_tick, shadowOf(degjo.getDrawable()).getCreatedFromResId());
        assertEquals(0.7f, degjo.getAlpha(), 0);
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("Duke_ndegjuar_level"));
        assertEquals(List.of("Mirëmëngjes", "Darka është gati"), intent.getStringArrayListExtra("fjalet_amtare"));
        assertEquals(List.of("Good morning", "Dinner is ready"), intent.getStringArrayListExtra("fjalet_e_huaja"));
        assertEquals("Duke ndëgjuar", intent.getStringExtra("titleName"));
        assertEquals("Fjalitë në shtëpi", intent.getStringExtra("shared_name"));
    }

    @Test
    public void mbylljaEPopupitHeqTiket() {
        for (Runnable mbyll : List.< Runnable > of(
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.closeTestsPopup).performClick(),
                () -> ShadowDialog.getLatestDialog().onBackPressed(),
                () -> ShadowDialog.getLatestDialog().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)))) {
            Dialog popup = hapPopupin(1);
            mbyll.run();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(popup.isShowing());
            assertEquals(0, ((ListView) start.findViewById(R.id.fjalite)).getCheckedItemCount());
        }
    }

    @Test
    public void kartaHapNiveliniDheCaktivizohetNjeSekonde() {
        hapKategorine();
        Intent intent = kliko(R.id.natyraButton);
        assertTrue(intent.getComponent().getClassName().endsWith("Duke_ndegjuar_level"));
        assertEquals("degjo_fjaline_dhe_sheno.json", intent.getStringExtra("LEVEL"));
        assertEquals("dukeDegjuar_level12", intent.getStringExtra("LEVELS"));
        assertEquals("Natyra", intent.getStringExtra("titleName"));
        assertFalse(ekrani.findViewById(R.id.natyraButton).isEnabled());
        prit1Sekonde();
        assertTrue(ekrani.findViewById(R.id.natyraButton).isEnabled());
    }

    @Test
    public void mbrapaMbyllEkranin() {
        hapKategorine().get().onBackPressed();
        assertTrue(ekrani.isFinishing());
        hapKategorine();
        kliko(R.id.backButton);
        assertTrue(ekrani.isFinishing());
    }

    @Test
    public void reklamaShfaqetKurDuhetDheXVazhdonAtoQeUkerkuan() {
        hapKategorine();
        kliko(R.id.dukeDegjuarNeshtepi_1);
        kliko(R.id.dukeDegjuarNeshtepi_2);
        assertNotNull(kliko(R.id.dukeDegjuarNeshtepi_3)); // due, not loaded: on at once, count reset
        prit1Sekonde();
        kliko(R.id.dukeDegjuarNepune_1);
        kliko(R.id.dukeDegjuarNepune_2);
        ekrani.onBackPressed(); // due and loaded: the ad, and the screen stays until its X
        assertFalse(ekrani.isFinishing());
        mbyllReklamen();
        assertTrue(ekrani.isFinishing());

        kliko(R.id.dukeDegjuarNepune_1);
        kliko(R.id.dukeDegjuarNepune_2);
        assertNull(kliko(R.id.dukeDegjuarNeshkolle_1));
        mbyllReklamen();
        assertEquals("dukeDegjuar_level6", shadowOf(ekrani).getNextStartedActivity().getStringExtra("LEVELS"));
    }

    @Test
    public void ndarjaHapZgjedhesinMeTekstinEAplikacionit() {
        hapKategorine();
        Intent zgjedhesi = kliko(R.id.shareButton);
        assertEquals(Intent.ACTION_CHOOSER, zgjedhesi.getAction());
        Intent ndarja = zgjedhesi.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ekrani.getString(R.string.teksti_ndarjes), ndarja.getStringExtra(Intent.EXTRA_TEXT));
    }
}
