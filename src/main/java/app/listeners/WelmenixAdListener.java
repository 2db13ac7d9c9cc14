/*
 * Ad listener for SyfWelmenix whose load, load-failure, open and close callbacks are all empty, so
 * these ad events leave the screen as it is.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

/**
 * Mobil reklam olaylari
 */
public class WelmenixAdListener extends AdListener {
    public final SyfWelmenix host;

    public WelmenixAdListener(SyfWelmenix host) {
        this.host = host;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
    }
}
