package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import java.util.Objects;

/**
 * Mobil reklam olaylari
 */
public class WelmenixAdListener extends AdListener {
    /**
     * Each callback below only throws NullPointerException when host.helper is null.
     */
    public final SyfWelmenix host;

    public WelmenixAdListener(SyfWelmenix host) {
        this.host = host;
    }

    @Override
    public void onAdClosed() {
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError i) {
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + i;
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void onAdOpened() {
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void onAdLoaded() {
    }
}
