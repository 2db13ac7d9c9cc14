/*
 * Opens the rewarded-ad screen from the support screen, lets time pass with idle, and checks which
 * dialog shows and whether the screen then closes; RewardedAd.failNextLoadForTest makes a test
 * take the failed-load path.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.junit.Test;

/** The watch-an-ad screen against the rewarded-ad stand-in. */
public class SyfReklamTest extends AppTest {

    /** Support → "watch an ad". */
    private static SyfReklam fromSupport() throws Exception {
        // The click on the support screen's ad row must start SyfReklam, or the cast in the return
        // throws ClassCastException.
        SyfDestek support = start(SyfDestek.class);
        support.findViewById(R.id.lytSyfDestekReklam).performClick();
        return (SyfReklam) follow(support);
    }

    // R1 (ad loaded: shown on the first try), R3 (AdCloseDialogListener)
    @Test
    public void loadedAdIsShownThenThanksAndClosesOnConfirm() throws Exception {
        SyfReklam screen = fromSupport();
        // A short idle lets the posted ad callbacks run, so the thanks dialog exists before it is
        // read.
        idle(100);
        System.out.println("after ad: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjReklamTesekkur)));
        confirm(dialog());
        assertTrue(screen.isFinishing());
    }

    // R1 (not loaded: six tries two seconds apart, then the error), R2 (AdRetryDialogListener)
    @Test
    public void failedLoadRetriesThenErrorAndRetryShowsTheAd() throws Exception {
        RewardedAd.failNextLoadForTest();
        SyfReklam screen = fromSupport();
        // After 11000 ms the six tries spaced two seconds apart have not yet run out, so no dialog
        // may show yet.
        idle(11000);
        assertNull(dialog());
        // 1100 ms more, 12100 ms in all, passes the last try, so the load-failed dialog must be up
        // now.
        idle(1100);
        System.out.println("error: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjReklamYuklenemedi)));

        confirm(dialog());
        idle(100);
        System.out.println("after retry: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjReklamTesekkur)));
        // Once a retry succeeds, the screen stays open behind the thanks dialog and only closes
        // when that dialog is confirmed.
        assertFalse(screen.isFinishing());
    }

    // R3 (AdCloseDialogListener)
    @Test
    public void errorDialogCloseClosesTheScreen() throws Exception {
        RewardedAd.failNextLoadForTest();
        SyfReklam screen = fromSupport();
        // 13000 ms is past the roughly 12 s retry window, so the error dialog is showing when it
        // is cancelled.
        idle(13000);
        cancel(dialog());
        assertTrue(screen.isFinishing());
    }
}
