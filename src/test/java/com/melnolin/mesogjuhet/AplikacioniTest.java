/*
 * Robolectric tests that start from MainActivity and reach each screen through its real clicks and
 * started intents. Helpers open the activity named by the last started intent, drive the tests
 * popup, close the ad dialog and answer two questions. ekrani is the screen every helper acts on
 * and moves as screens open. start stays the main screen. The expected texts come from the app's
 * assets and string resources, with "Good morning" as the first phrase and "Where is the kitchen?"
 * as the second.
 */
package com.melnolin.mesogjuhet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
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

    private static final String KUZHINA = "Where is the kitchen?";
    private Activity start, ekrani;

    @Before
    public void hapFillimin() {
        ekrani = start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad counter is static, so taps from earlier tests would carry over without this reset
        // through a throwaway instance.
        new ReklamatPopupat(start).resetCounter();
    }

    private String teksti(int id) {
        return ((TextView) ekrani.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent that the click started, taken from the shadow's queue, or null when the
     * click started nothing, as when an ad holds the start back.
     */
    private Intent kliko(int id) {
        ekrani.findViewById(id).performClick();
        return shadowOf(ekrani).getNextStartedActivity();
    }

    /**
     * Advancing the main looper's clock by one second runs the delayed posts, such as the ad
     * becoming loaded after 1000 ms and a card being enabled again.
     */
    private void prit1Sekonde() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    private ActivityController < Activity > hap(Intent intent) {
        try {
            // The activity class named in the intent is built with that same intent, so it sees
            // the extras the app sent. setup runs it through create, start and resume.
            ActivityController < Activity > kontrolli = Robolectric.buildActivity(
                    (Class < Activity >) Class.forName(intent.getComponent().getClassName()), intent).setup();
            ekrani = kontrolli.get();
            return kontrolli;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Dialog hapPopupin(int... teZgjedhurat) {
        // A click on a multiple-choice row toggles its tick. The position doubles as the row id.
        for (int i : teZgjedhurat) ((ListView) start.findViewById(R.id.fjalite)).performItemClick(null, i, i);
        start.findViewById(R.id.testet).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * kliko acts on ekrani, so it must point at the start before the category button is clicked.
     */
    private ActivityController < Activity > hapKategorine() {
        ekrani = start;
        return hap(kliko(R.id.dukeNdegjuar));
    }

    private ActivityController < Activity > hapTestin(int pllaka, int... teZgjedhurat) {
        // A fresh start and a reset counter let one test open several tests without ticks or
        // intents left over from the last one.
        hapFillimin();
        hapPopupin(teZgjedhurat).findViewById(pllaka).performClick();
        return hap(shadowOf(start).getNextStartedActivity());
    }

    private void mbyllReklamen() {
        Dialog reklama = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) reklama.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertFalse(reklama.isShowing());
    }

    /** Answers the first phrase right and the second wrong, writing eSakta, or tapping the first choice, twice. */
    private void njeDrejtNjeGabim(String eSakta, String eSakta2) {
        // Choice tests are answered by tapping. Written tests are answered by typing and pressing
        // kontrollo.
        ViewGroup zgjedhjet = ekrani.findViewById(R.id.zgjedhjet);
        for (int i = 0; i < 2; i++) {
            // The first choice is the first phrase, so it is right for question one and wrong for
            // question two.
            if (zgjedhjet.getChildCount() > 0) zgjedhjet.getChildAt(0).performClick();
            else {
                ((EditText) ekrani.findViewById(R.id.pergjigja)).setText("  " + eSakta.toUpperCase() + " ");
                kliko(R.id.kontrollo);
            }
            assertEquals(i == 0 ? "Saktë!" : "Gabim! E sakta: " + eSakta2, teksti(R.id.rezultati));
        }
        // One right out of two gives 1 * 100 / 2 = 50.
        assertEquals("50%", teksti(R.id.pyetja));
    }

    @Test
    public void fillimiNisTestinMeFjaliteETikuara() {
        // Rows 0 and 2 are ticked, so the intent must carry only those two phrases, in list order.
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
        // The three ways to dismiss are the close button, back, and a touch outside. Each must run
        // onDissmissPopup and clear the ticks.
        for (int menyra = 0; menyra < 3; menyra++) {
            Dialog popup = hapPopupin(1);
            if (menyra == 0) popup.findViewById(R.id.closeTestsPopup).performClick();
            if (menyra == 1) popup.onBackPressed();
            if (menyra == 2) popup.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            // The dismiss callbacks are posted, so the looper must run before the checks.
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
        // Each back press counts once and a new category screen is opened between them. The count
        // reaches only 2, short of the 3 needed for an ad, so the screen finishes at once.
        hapKategorine().get().onBackPressed();
        assertTrue(ekrani.isFinishing());
        hapKategorine();
        kliko(R.id.backButton);
        assertTrue(ekrani.isFinishing());
    }

    @Test
    public void reklamaShfaqetKurDuhetDheXVazhdonAtoQeUkerkuan() {
        // The third tap makes an ad due, but it has not loaded yet. After a second it has loaded,
        // so the next third step, a back press, shows the ad and defers finish to its X. Then two
        // taps and a third tap show the ad again and defer that card's start.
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
        // The held card intent starts only after the X, carrying that card's level key.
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

    @Test
    public void dukeNdegjuarFletFjalenEHuaj() {
        ActivityController < Activity > kontrolli = hapTestin(R.id.degjo_fjalen, 0, 1);
        TextToSpeech zeri = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand. With the question and the tap, the phrase is spoken
        // three times.
        shadowOf(zeri).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        kliko(R.id.pyetja);
        assertEquals(List.of("Good morning", "Good morning", "Good morning"), shadowOf(zeri).getSpokenTextList());
        njeDrejtNjeGabim("Good morning", KUZHINA);
        // Destroying the activity must shut the voice down.
        kontrolli.destroy();
        assertTrue(shadowOf(zeri).isShutdown());
    }

    @Test
    public void niveliNgaKartaRuanPerqindjenQeKartaLexonNeRifillim() {
        ActivityController < Activity > kategoria = hapKategorine();
        assertEquals("Duke ndëgjuar", teksti(R.id.activityTitle));
        // No score is stored yet, so the card shows 0%.
        assertEquals("0%", teksti(R.id.neShtepi_3_Perqindja));
        hap(kliko(R.id.dukeDegjuarNeshtepi_3));
        njeDrejtNjeGabim("Good night", "Where is the key?");
        // Testi stores the score on finishing. Pausing and resuming the category makes it show
        // that score as 50%.
        ekrani = kategoria.pause().resume().get();
        assertEquals("50%", teksti(R.id.neShtepi_3_Perqindja));
    }

    @Test
    public void dukeShkruarTregonFjalineAmtare() {
        hapTestin(R.id.shkruaj_fjalen, 0, 1);
        assertEquals("Duke shkruar", teksti(R.id.titulli));
        assertEquals("Mirëmëngjes", teksti(R.id.pyetja));
        njeDrejtNjeGabim("Good morning", KUZHINA);
    }

    @Test
    public void shkronjatDheFjaletPerzihenNgaVetFjalia() {
        hapTestin(R.id.vendos_shkronjat_ne_vend, 0, 1);
        // Equal sorted characters prove the question is a reordering of the phrase's letters.
        char[] shkronjat = teksti(R.id.pyetja).toCharArray(), fjalia = "Good morning".toCharArray();
        Arrays.sort(shkronjat);
        Arrays.sort(fjalia);
        assertArrayEquals(fjalia, shkronjat);
        njeDrejtNjeGabim("Good morning", KUZHINA);

        hapTestin(R.id.formulo_fjalin, 0, 1);
        // The shuffled question must hold the same words as the phrase.
        assertEquals(Set.of("Good", "morning"), Set.of(teksti(R.id.pyetja).split(" ")));
        njeDrejtNjeGabim("Good morning", KUZHINA);
    }

    @Test
    public void zgjedhjetPergjigjenMeAteQeTrokitet() {
        hapTestin(R.id.selekto_fjalen, 0, 1);
        // The check-box test puts a CheckBox for each phrase.
        assertTrue(((ViewGroup) ekrani.findViewById(R.id.zgjedhjet)).getChildAt(1) instanceof CheckBox);
        // Choice tests tap instead of typing, so no written answer is needed.
        njeDrejtNjeGabim(null, KUZHINA);

        hapTestin(R.id.bashkoFjalite, 0, 1);
        assertEquals("Mirëmëngjes", teksti(R.id.pyetja));
        njeDrejtNjeGabim(null, KUZHINA);

        hapTestin(R.id.vendos_fjalet_ne_vend, 0, 1);
        assertEquals("Good morning", teksti(R.id.pyetja));
        // Choices here are native phrases, so the wrong-answer message shows the native one.
        njeDrejtNjeGabim(null, "Ku është kuzhina?");
    }

    @Test
    public void paFjaliTestiMbaronMe0() {
        // With nothing ticked, the lists are empty and the score is 0 rather than a division by
        // zero.
        hapTestin(R.id.shkruaj_fjalen);
        assertEquals("0%", teksti(R.id.pyetja));
    }
}
