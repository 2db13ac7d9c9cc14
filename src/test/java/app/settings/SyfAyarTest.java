/*
 * Exercises the settings screen: it opens from home, loads stored preferences into its controls,
 * stores each changed control with an "update successful" dialog, and applies night mode to the
 * window brightness. It also covers the button placement the dhikr read page uses, switching
 * between the "genel" and "cihazBildirim" fragments, the remove-ads link and a swipe refresh. Each
 * test opens the screen through open(), which idles past the page's ready poll, and drives
 * controls through click(), which idles so that posted work and dialogs settle. assertUpdated
 * confirms and closes each dialog, so the next step starts with none up.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import app.db.helper.DbOpenHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

/** Settings (SyfAyar, opened from home's banner button 4 with no extras): jobs A1-A10. */
public class SyfAyarTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The preferences file name must match the one the app writes, or every stored-value
        // assertion reads defaults.
        return app().getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
    }

    /** The host has no media decoder: every sound the app plays is taken as a playable clip. */
    @Before
    public void playableSounds() {
        // Without a registered media info, Robolectric's MediaPlayer shadow fails to prepare a
        // source; a default MediaInfo for every source lets any clip play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Settings as home's banner opens it, with the page past its ready poll. */
    private static SyfAyar open() {
        SyfAyar screen = start(SyfAyar.class);
        idle(500);
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The 400 ms idle gives the click's dialog, sound or fragment change time to post before
        // the caller asserts.
        idle(400);
    }

    /** Asserts the settings' "update successful" dialog is up, then closes it. */
    private static void assertUpdated() {
        SweetAlertDialog shown = dialog();
        assertNotNull("update dialog", shown);
        // The dialog text is compared as title, " / ", then message, trimmed.
        assertEquals(app().getString(R.string.uyrTebrikler) + " / " + app().getString(R.string.uyrGuncellemeBasarili),
                dialogText(shown).trim());
        // Confirming dismisses the dialog so a later dialog() check does not see it again.
        confirm(shown);
        idle(400);
    }

    private static boolean shows(View view, String text) {
        // Unlike the notification test's helper, this one stops at any view that is not VISIBLE,
        // so a hidden match anywhere up the tree yields false.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void opensFromHomeBannerWithoutDialogAndClosesWithIcon() throws Exception {
        SyfAnasayfa home = start(SyfAnasayfa.class);
        // Banner button 4 on home leads to settings; follow starts the activity home launched.
        home.findViewById(R.id.ivBannerSayfaButon4).performClick();
        Activity screen = follow(home);
        assertTrue(screen instanceof SyfAyar);
        idle(500);
        assertEquals(app().getString(R.string.txtAyarlar), text(screen, R.id.tvBannerSayfaBaslik));
        assertEquals(app().getString(R.string.txtAyarlarAck), text(screen, R.id.tvBannerSayfaAciklama));
        // A first open with no extras lands on the "genel" fragment with the middle button
        // placement checked.
        assertEquals("genel", ((SyfAyar) screen).currentTag);
        assertTrue(((CompoundButton) screen.findViewById(R.id.rbFrgAyarGnlBtnKnmOrta)).isChecked());
        assertNull("no dialog on first open", dialog());
        assertFalse(home.isFinishing());

        // Banner button 1 on the settings page closes it, while home stays alive.
        click(screen, R.id.ivBannerSayfaButon1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reopenedPageShowsTheStoredChoicesWithoutStoringAgain() {
        // VIBRATE is granted before opening so the stored vibration choice can be shown as on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        prefs().edit().putBoolean("shGenelAyarSes", true).putBoolean("shGenelAyarTitresim", true)
                .putBoolean("shGenelAyarGeceModu", true).putInt("shGenelAyarButonYerlesim", 2).commit();
        SyfAyar screen = open();
        assertTrue(((CompoundButton) screen.findViewById(R.id.swcFrgAyarGnlSes)).isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swcFrgAyarGnlTitresim)).isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swcFrgAyarGnlGeceModu)).isChecked());
        // A stored placement of 2 checks the right-hand option, as the placement test shows: 1
        // left, 0 middle, 2 right.
        assertTrue(((CompoundButton) screen.findViewById(R.id.rbFrgAyarGnlBtnKnmSag)).isChecked());
        assertFalse(((CompoundButton) screen.findViewById(R.id.rbFrgAyarGnlBtnKnmOrta)).isChecked());
        assertEquals(0f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertNull(dialog());
        // Loading the page must not rewrite the placement or raise the update dialog.
        assertEquals(2, prefs().getInt("shGenelAyarButonYerlesim", -1));
    }

    @Test
    public void soundSwitchIsStoredAndPlayedByFeedbackPlayer() {
        AtomicInteger players = new AtomicInteger();
        // Counts every MediaPlayer created, which is how a played sound is detected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.incrementAndGet());
        SyfAyar screen = open();

        click(screen, R.id.swcFrgAyarGnlSes);
        assertTrue(prefs().getBoolean("shGenelAyarSes", false));
        assertUpdated();
        assertEquals("the toggle itself plays with the old value", 0, players.get());

        click(screen, R.id.ivBannerSayfaButon1);
        // Sound is now stored on, so the close click creates one player.
        assertEquals("the close click sounds", 1, players.get());
    }

    @Test
    public void vibrationAsksForPermissionThenIsStoredAndVibrates() {
        SyfAyar screen = open();
        CompoundButton toggle = screen.findViewById(R.id.swcFrgAyarGnlTitresim);

        click(screen, R.id.swcFrgAyarGnlTitresim);
        // Without the permission the click only requests VIBRATE with code 1453; the switch falls
        // back to off and nothing is stored.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(1453, request.requestCode);
        assertEquals(Manifest.permission.VIBRATE, request.requestedPermissions[0]);
        assertFalse(toggle.isChecked());
        assertFalse(prefs().getBoolean("shGenelAyarTitresim", false));
        assertNull(dialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        // With the permission granted, the same click stores the choice and shows the dialog.
        click(screen, R.id.swcFrgAyarGnlTitresim);
        assertTrue(toggle.isChecked());
        assertTrue(prefs().getBoolean("shGenelAyarTitresim", false));
        assertUpdated();

        // Clicked without the idle so the vibration is checked at once, while it is still running.
        screen.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void nightModeIsStoredAndDimsTheWindow() {
        SyfAyar screen = open();
        click(screen, R.id.swcFrgAyarGnlGeceModu);
        assertTrue(prefs().getBoolean("shGenelAyarGeceModu", false));
        // Brightness 0 dims the window; switching off restores -1, the window default that leaves
        // brightness to the system.
        assertEquals(0f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertUpdated();

        click(screen, R.id.swcFrgAyarGnlGeceModu);
        assertFalse(prefs().getBoolean("shGenelAyarGeceModu", true));
        assertEquals(-1f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertUpdated();
    }

    @Test
    public void buttonPlacementIsStoredAndUsedByTheReadPage() {
        SyfAyar screen = open();
        // Each option stores its code (left 1, middle 0, right 2) and each change shows its own
        // dialog.
        click(screen, R.id.rbFrgAyarGnlBtnKnmSol);
        assertEquals(1, prefs().getInt("shGenelAyarButonYerlesim", -1));
        assertUpdated();
        click(screen, R.id.rbFrgAyarGnlBtnKnmOrta);
        assertEquals(0, prefs().getInt("shGenelAyarButonYerlesim", -1));
        assertUpdated();
        click(screen, R.id.rbFrgAyarGnlBtnKnmSag);
        assertEquals(2, prefs().getInt("shGenelAyarButonYerlesim", -1));
        assertUpdated();

        SQLiteDatabase db = new DbOpenHelper(app()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("zkrAdi", "Sübhanallah");
        row.put("zkrAck", "");
        row.put("zkrNot", "");
        row.put("zkrSay", 33);
        row.put("zkrTrh", "2024-01-01 10:00:00");
        // The dhikr row is inserted directly so the read page has a record to open by id.
        int id = (int) db.insert("tbzkr", null, row);
        db.close();
        // The "detay" operation with zkrID opens the detail of that dhikr; the long idle lets it
        // load before the read button is clicked.
        SyfWelmenix dhikr = start(SyfWelmenix.class, new Intent().putExtra("islem", "detay").putExtra("zkrID", id));
        idle(2000);
        click(dhikr, R.id.btnFrgZkrDtyOku);
        idle(1000);

        LinearLayout buttons = dhikr.findViewById(R.id.lytFrgZkrOkuButon);
        // The last stored placement, 2, puts the read page's buttons at END, vertically centred.
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, buttons.getGravity());
    }

    @Test
    public void notificationPageOpensAndBackReturnsThenLeaves() {
        SyfAyar screen = open();
        click(screen, R.id.lytFrgAyarGnlBildirim);
        // The notification row swaps in the "cihazBildirim" fragment and removes "genel" instead
        // of hiding it.
        assertEquals("cihazBildirim", screen.currentTag);
        assertTrue(shows(screen.getWindow().getDecorView(), "Cihaz bildirim ayarları"));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("genel"));

        // The first back returns to "genel" with its controls rebuilt; only the second back
        // finishes the activity.
        screen.onBackPressed();
        idle(500);
        assertEquals("genel", screen.currentTag);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("cihazBildirim"));
        assertNotNull(screen.findViewById(R.id.swcFrgAyarGnlSes));
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void removeAdsOpensThePaymentScreenForAds() throws Exception {
        SyfAyar screen = open();
        click(screen, R.id.lytFrgAyarGnlReklam);
        // peek leaves the intent queued, so follow can still start it afterwards.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        assertEquals(SyfOdeme.class.getName(), next.getComponent().getClassName());
        assertEquals("reklam", next.getStringExtra("islem"));
        assertTrue(follow(screen) instanceof SyfOdeme);
        // Leaving for the payment screen does not change the settings fragment.
        assertEquals("genel", screen.currentTag);
    }

    @Test
    public void swipeRefreshReappliesTheSettingsAndStoresNothing() throws Exception {
        SyfAyar screen = open();
        // A non-default sound and placement are stored first, so the refresh has values it must
        // reapply.
        click(screen, R.id.swcFrgAyarGnlSes);
        assertUpdated();
        click(screen, R.id.rbFrgAyarGnlBtnKnmSol);
        assertUpdated();

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swpFrgAyarGnl);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // A simulated pull: down at y=10, moves every 100 px from 60 to 1160, up at 1200; the
        // distance is far past the refresh trigger.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue("the pull was taken as a refresh", swipe.isRefreshing());
        // the spinner calls the page's refresh listener when its animation ends on a drawn frame;
        // this host draws no frames, so end it as the frame would
        for (int i = 0; i < swipe.getChildCount(); i++) {
            // Only a child with a running animation (the spinner) is ended; onAnimationEnd is not
            // public, hence reflection.
            if (swipe.getChildAt(i).getAnimation() != null) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(swipe.getChildAt(i));
            }
        }
        idle(1000);

        // After the refresh the spinner has stopped, the controls still show the stored values,
        // and the stored values are unchanged.
        assertFalse(swipe.isRefreshing());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swcFrgAyarGnlSes)).isChecked());
        assertTrue(((CompoundButton) screen.findViewById(R.id.rbFrgAyarGnlBtnKnmSol)).isChecked());
        assertTrue(prefs().getBoolean("shGenelAyarSes", false));
        assertEquals(1, prefs().getInt("shGenelAyarButonYerlesim", -1));
        assertNull("reapplying stores nothing new", dialog());
    }
}
