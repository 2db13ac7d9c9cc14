/*
 * Covers the reading page of a dhikr and the reminder page. reading() saves a fresh dhikr with
 * target 3 and a warning every 2 taps and opens its reading page, which first shows a
 * remember-to-save dialog. Each tap on the counter adds one, updates the round count and progress,
 * and at the warning count or at each full round gives a toast, a vibration pattern, sounds and
 * dialogs as the settings allow. Reset and save act on the session in memory, and a save writes a
 * session row and updates the dhikr and group totals. The timer stops while the activity is
 * paused, and reminders are added with a time picker and deleted by tapping their row.
 */
package app.welmenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.daimajia.numberprogressbar.NumberProgressBar;

import app.db.helper.RecordService;
import app.welmenix.ui.WelmenixReadFragment;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The reading screen (counter, rounds, timer, feedback, reset, save) and the reminders. */
public class WelmenixReadTest extends WelmenixTestBase {

    /** A dhikr of target 3 with a warning every 2 taps, in group 2; the reading page of it. */
    SyfWelmenix reading() {
        ArrayList<Integer> groups = new ArrayList<>();
        groups.add(2);
        // The insert returns the new id, which is 5 after the four seeded dhikrs; several later
        // count queries depend on that.
        int id = new RecordService(app).insertRecord("Üçlü", "Sübhanallah", "", "2024-01-01", 3, 2, 0, groups);
        SyfWelmenix screen = open(id);
        click(screen, R.id.btnFrgZkrDtyOku);
        return screen;
    }

    void tap(SyfWelmenix screen, int times) {
        for (int i = 0; i < times; i++) {
            page(screen).findViewById(R.id.btnFgrZkrOkuSayac).performClick();
            // Each tap waits 350 ms so the feedback of one tap runs before the next.
            idle(350);
        }
    }

    int progress(SyfWelmenix screen) {
        return ((NumberProgressBar) page(screen).findViewById(R.id.pbFrgZkrOkuProgress)).getProgress();
    }

    /**
     * Writes a boolean setting to the preferences file the app reads.
     */
    void prefs(String key, boolean on) {
        app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    @Test
    public void readingCountsRoundsProgressTimerAndOffersTheAdPage() throws Exception {
        SyfWelmenix screen = reading();
        assertEquals("oku", screen.currentTag);
        assertTrue(dialogNow().contains(s(R.string.msjKaydetmeyiUnutma)));
        confirm(dialog());
        View p = page(screen);
        assertEquals("Üçlü", text(p, R.id.tvFrgZkrOkuWelmenixAdi));
        assertEquals("Sübhanallah", text(p, R.id.tvFrgZkrOkuWelmenix));
        assertEquals("3", text(p, R.id.tvFrgZkrOkuWelmenixSayi));
        // The timer keeps counting while the test idles, so the time shown grows.
        idle(3000);
        assertEquals("00:00:05", text(p, R.id.tvFrgZkrOkuWelmenixSure));

        tap(screen, 1);
        assertEquals("1", text(p, R.id.tvFrgZkrOkuOkunan));
        assertEquals("x1", text(p, R.id.tvFrgZkrOkuWelmenixKati));
        // Progress is the tap count within the round over the target: 1 of 3 gives 33, 2 of 3
        // gives 66, 3 of 3 gives 100.
        assertEquals(33, progress(screen));
        assertNull(ShadowToast.getLatestToast());
        tap(screen, 1);
        assertEquals(66, progress(screen));
        // Tap 2 reaches the warning count and shows the only toast of this round.
        assertEquals(s(R.string.msjWelmenixUyariSayisinaUlasildi), ShadowToast.getTextOfLatestToast());
        tap(screen, 1);
        assertEquals(100, progress(screen));
        assertEquals("x1", text(p, R.id.tvFrgZkrOkuWelmenixKati));
        assertEquals(1, ShadowToast.shownToastCount());
        // Tap 3 reaches the target: the round stays x1 and a dialog comes instead of a toast.
        assertTrue(dialogNow().contains(s(R.string.msjWelmenixSayisinaUlasildi)));
        confirm(dialog());
        idle(1000);
        // Confirming the target dialog offers the ad page, and confirming that starts it.
        assertTrue(dialogNow().contains(s(R.string.msjDestekReklamIzle)));
        confirm(dialog());
        idle(1000);
        assertEquals(SyfReklam.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Tap 4 starts the second round: x2, and progress back to 33 since 4 leaves 1 tap in the
        // round.
        tap(screen, 1);
        assertEquals("4", text(p, R.id.tvFrgZkrOkuOkunan));
        assertEquals("x2", text(p, R.id.tvFrgZkrOkuWelmenixKati));
        assertEquals(33, progress(screen));
    }

    @Test
    public void warningAndTargetFeedbackFollowTheSettings() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.VIBRATE);
        // Gives every media source a 100 ms media info so the shadow players can prepare the
        // sounds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A live view of the resource ids of all players created so far, so checks can ask which
        // sounds were loaded.
        List<Integer> sounds = new java.util.AbstractList<Integer>() {
            public Integer get(int i) { return players.get(i).getSourceResId(); }
            public int size() { return players.size(); }
        };
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // settings off: neither vibration nor sound, the dialog still comes
        SyfWelmenix screen = reading();
        confirm(dialog());
        // Three taps reach the target with vibration and sound off.
        tap(screen, 3);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(sounds.contains(R.raw.beep_uyari));
        assertTrue(dialogNow().contains(s(R.string.msjWelmenixSayisinaUlasildi)));
        confirm(dialog());
        idle(500);
        cancel(dialog());

        // both on, ringer normal: warning pattern on tap 4, target pattern and sound on tap 6
        prefs(s(R.string.shGenelAyarTitresim), true);
        prefs(s(R.string.shGenelAyarSes), true);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Tap 4 is a multiple of the warning count 2, so the warning pattern plays and the toast
        // count reaches 2.
        tap(screen, 1);
        assertArrayEquals(new long[]{0, 100, 300, 100, 300, 100}, shadowOf(vibrator).getPattern());
        assertEquals(2, ShadowToast.shownToastCount());
        // Taps 5 and 6 finish the second round, so the target pattern replaces the warning one and
        // both sounds are loaded.
        tap(screen, 2);
        assertArrayEquals(new long[]{0, 300, 200, 600}, shadowOf(vibrator).getPattern());
        assertTrue(sounds.contains(R.raw.beep_uyari));
        assertTrue(sounds.contains(R.raw.beep_buton));
        confirm(dialog());
        idle(500);
        cancel(dialog());

        // ringer on vibrate: vibration, no sound
        players.clear();
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        // Taps 7 to 9 end the third round in vibrate mode: the target pattern plays and no player
        // is created.
        tap(screen, 3);
        assertArrayEquals(new long[]{0, 300, 200, 600}, shadowOf(vibrator).getPattern());
        assertTrue(sounds.isEmpty());

        // ads removed: "Anladım" offers no ad page
        prefs(s(R.string.shGenelAyarReklamKaldir), true);
        confirm(dialog());
        idle(1000);
        // With ads removed, confirming the target dialog shows no further dialog.
        assertNull(dialog());
    }

    @Test
    public void resetAndSaveWriteTheSessionAndTotals() {
        SyfWelmenix screen = reading();
        confirm(dialog());
        View p = page(screen);
        click(screen, R.id.btnFrgZkrOkuKaydet);
        // Saving with nothing counted is refused with a message.
        assertTrue(dialogNow().contains(s(R.string.uyrWelmenixBilgisiSifir)));
        confirm(dialog());

        tap(screen, 2);
        click(screen, R.id.btnFrgZkrOkuSifirla);
        assertTrue(dialogNow().contains(s(R.string.uyrWelmenixBilgiSifirlanacak)));
        // A cancelled reset keeps the count of 2.
        cancel(dialog());
        idle(500);
        assertEquals("2", text(p, R.id.tvFrgZkrOkuOkunan));
        click(screen, R.id.btnFrgZkrOkuSifirla);
        confirm(dialog());
        idle(500);
        assertEquals("0", text(p, R.id.tvFrgZkrOkuOkunan));
        // A confirmed reset clears the count, the round to x0 and the progress to 0.
        assertEquals("x0", text(p, R.id.tvFrgZkrOkuWelmenixKati));
        assertEquals(0, progress(screen));
        assertTrue(dialogNow().contains(s(R.string.msjWelmenixBilgileriSifirlandi)));
        confirm(dialog());
        idle(500);

        tap(screen, 2);
        idle(3000);
        // Reads the timer from the fragment so the expected seconds match what the save writes.
        int seconds = ((WelmenixReadFragment) fragment(screen)).elapsedSeconds;
        assertTrue(seconds > 0);
        click(screen, R.id.btnFrgZkrOkuKaydet);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrKayitBasarili), dialogNow().trim());
        // One session row with the 2 taps, the elapsed seconds and today's date.
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkrdty WHERE zkrNo=5 AND zkrDtySay=2 AND zkrDtySure=? AND zkrDtyTrh=?",
                "" + seconds, new app.util.AppUtils().getDateOffset(0)));
        assertEquals(2, count("SELECT zkrTop FROM tbzkr WHERE id=5"));
        assertEquals(seconds, count("SELECT zkrSure FROM tbzkr WHERE id=5"));
        // Group 2, the only group of this dhikr, takes the same tap count.
        assertEquals(2, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=2"));
        confirm(dialog());
        idle(500);
        // After a save the counter is cleared for the next session.
        assertEquals("0", text(p, R.id.tvFrgZkrOkuOkunan));

        // a second session adds to the totals
        tap(screen, 4);
        idle(2000);
        click(screen, R.id.btnFrgZkrOkuKaydet);
        // The second session of 4 taps adds to the stored 2, giving 6 for the dhikr and for group
        // 2.
        assertEquals(6, count("SELECT zkrTop FROM tbzkr WHERE id=5"));
        assertEquals(6, count("SELECT zkrGrpSayi FROM tbzkrgrp WHERE id=2"));

        // the list shows the new totals
        confirm(dialog());
        idle(500);
        confirm(dialog());
        screen.onBackPressed();
        idle(2000);
        // In name order the new dhikr is the fifth list row, after the four seeded ones.
        View row = rows(page(screen), R.id.rvFrgZkrGenelList).getChildAt(4);
        assertEquals("Üçlü", text(row, R.id.tvListWelmenixAdi));
        assertEquals("6", text(row, R.id.tvListWelmenixTopOkunan));
        // The row duration is formatted from the stored seconds with the app's own helper.
        assertEquals(new app.util.AppUtils().formatDuration(count("SELECT zkrSure FROM tbzkr WHERE id=5")), text(row, R.id.tvListWelmenixTopSure));
    }

    @Test
    public void buttonRowFollowsThePlacementSetting() {
        String key = s(R.string.shGenelAyarButonYerlesim);
        SyfWelmenix screen = reading();
        LinearLayout buttons = page(screen).findViewById(R.id.lytFrgZkrOkuButon);
        assertEquals(Gravity.CENTER, buttons.getGravity());
        // The reading page stores 0 as the placement when the setting is unset, and 0 centres the
        // buttons.
        assertEquals(0, app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).getInt(key, -1));

        app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).edit().putInt(key, 2).commit();
        screen = reading();
        buttons = page(screen).findViewById(R.id.lytFrgZkrOkuButon);
        // Setting 2 puts the buttons at the end, setting 1 at the start.
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, buttons.getGravity());

        app.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE).edit().putInt(key, 1).commit();
        screen = reading();
        buttons = page(screen).findViewById(R.id.lytFrgZkrOkuButon);
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, buttons.getGravity());
    }

    @Test
    public void remindersPickTimeAddListRefreshAndDelete() throws Exception {
        SyfWelmenix screen = open(2);
        click(screen, R.id.btnFrgZkrDtyHatirlatma);
        assertEquals("hatirlat", screen.currentTag);
        View p = page(screen);
        Spinner type = p.findViewById(R.id.spnFrgZkrHtrEkleTur);
        // Eight reminder types are offered.
        assertEquals(8, type.getCount());
        EditText time = p.findViewById(R.id.etFrgZkrHtrSaat);
        String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
        // The time field starts at the current time, so only hours and minutes are compared.
        assertTrue(time.getText().toString().startsWith(now));
        // The field takes no typing; its time only comes from the picker.
        assertTrue(time.getKeyListener() == null && !time.isFocusableInTouchMode());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvFrgZkrHtrKytYok).getVisibility());

        time.performClick();
        idle(500);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        String shown = time.getText().toString();
        assertTrue(shadowOf(picker).getIs24HourView());
        // The picker opens on the time shown in the field, in 24-hour form.
        assertEquals(Integer.parseInt(shown.substring(0, 2)), shadowOf(picker).getHourOfDay());
        assertEquals(Integer.parseInt(shown.substring(3, 5)), shadowOf(picker).getMinute());
        assertEquals(s(R.string.btnEkle), picker.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(s(R.string.btnKapat), picker.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(500);
        // The picked time is stored with zero seconds.
        assertEquals("07:05:00", time.getText().toString());
        // Type 5 is listed as Cuma.
        type.setSelection(5);
        idle(300);
        click(screen, R.id.btnFrgZkrHtrKaydet);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrKayitBasarili), dialogNow().trim());
        confirm(dialog());
        assertEquals(1, count("SELECT COUNT(*) FROM tbzkrhtr WHERE zkrNo=2 AND zkrHtrTur=5 AND zkrHtrSaat='07:05:00' AND zkrHtrAck=''"));
        ViewGroup list = rows(p, R.id.rvFrgZkrHtrList);
        assertEquals(1, list.getChildCount());
        assertEquals("Cuma", text(list.getChildAt(0), R.id.tvListZkrHtrGun));
        assertEquals("07:05:00", text(list.getChildAt(0), R.id.tvListZkrHtrSaat));
        assertEquals(View.GONE, p.findViewById(R.id.tvFrgZkrHtrKytYok).getVisibility());

        pull(p, R.id.swpFrgZkrHtr);
        // A pull resets the time field to now and reloads the one saved reminder.
        assertTrue(time.getText().toString().startsWith(now));
        assertEquals(1, rows(p, R.id.rvFrgZkrHtrList).getChildCount());

        // Tapping a reminder row asks to delete it.
        rows(p, R.id.rvFrgZkrHtrList).getChildAt(0).performClick();
        idle(500);
        assertEquals(s(R.string.uyrUyari) + " / " + s(R.string.uyrIslemSilinecek), dialogNow().trim());
        confirm(dialog());
        idle(1000);
        assertEquals(s(R.string.uyrTebrikler) + " / " + s(R.string.uyrSilmeBasarili), dialogNow().trim());
        assertEquals(0, count("SELECT COUNT(*) FROM tbzkrhtr"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvFrgZkrHtrKytYok).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.rvFrgZkrHtrList).getVisibility());
    }

    @Test
    public void timerHoldsWhilePausedAndASaveNeedsTime() {
        // Warning count 5 is above the target of 3.
        int id = new RecordService(app).insertRecord("Uzun uyarı", "metin", "", "2024-01-01", 3, 5, 0, new ArrayList<>());
        Intent intent = new Intent(app, SyfWelmenix.class).putExtra("islem", "detay").putExtra("zkrID", id);
        // Built through a controller so the test can pause and resume the activity.
        ActivityController<SyfWelmenix> run = Robolectric.buildActivity(SyfWelmenix.class, intent).setup();
        SyfWelmenix screen = run.get();
        idle(2000);
        click(screen, R.id.btnFrgZkrDtyOku);
        confirm(dialog());
        WelmenixReadFragment reading = (WelmenixReadFragment) fragment(screen);
        int before = reading.elapsedSeconds;
        run.pause();
        idle(3000);
        // While paused the elapsed seconds do not move.
        assertEquals(before, reading.elapsedSeconds);
        run.resume();
        idle(2000);
        // After resuming, 2 seconds of idle add exactly 2.
        assertEquals(before + 2, reading.elapsedSeconds);

        // a warning count above the target never warns
        tap(screen, 5);
        // Five taps pass the target at 3 and never reach 5 within a round, so no warning toast
        // comes.
        assertEquals(0, ShadowToast.shownToastCount());
        confirm(dialog());
        idle(500);
        cancel(dialog());

        // reset, then a tap saved in the same second: nothing is written
        click(screen, R.id.btnFrgZkrOkuSifirla);
        confirm(dialog());
        // Tapping and saving without idle leaves the elapsed time at 0 after the reset, so the
        // save fails and no session is written although the count is 1.
        page(screen).findViewById(R.id.btnFgrZkrOkuSayac).performClick();
        page(screen).findViewById(R.id.btnFrgZkrOkuKaydet).performClick();
        assertTrue(dialogNow().contains(s(R.string.uyrKayitBasarisiz)));
        assertEquals(0, count("SELECT COUNT(*) FROM tbzkrdty"));
        assertEquals("1", text(page(screen), R.id.tvFrgZkrOkuOkunan));
    }
}
