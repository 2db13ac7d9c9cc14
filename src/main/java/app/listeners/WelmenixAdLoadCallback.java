/*
 * Interstitial load callback for SyfWelmenix that records the result in
 * welmenixScreen.interstitialAd: the loaded ad on success, null on failure.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

public class WelmenixAdLoadCallback extends InterstitialAdLoadCallback {

    public final SyfWelmenix welmenixScreen;

    public WelmenixAdLoadCallback(SyfWelmenix welmenixScreen) {
        this.welmenixScreen = welmenixScreen;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error){
        // Nulling the field keeps it from holding an ad from an earlier load after a later load
        // fails.
        this.welmenixScreen.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad){
        // Keeps the loaded ad on the screen, then attaches a WelmenixAdCallback that holds this
        // callback.
        this.welmenixScreen.interstitialAd = ad;
        // The ad is stored before the callback is attached, so the screen already holds it when
        // full-screen events reach WelmenixAdCallback.
        ad.setFullScreenContentCallback(new WelmenixAdCallback(this));
    }
}
