package app.listeners;

import app.util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

import java.util.Objects;

/**
 * Every override only checks that the share screen's helper is set and throws NullPointerException
 * when it is null. e does nothing.
 */
public class WelmenixBannerAdListener extends AdListener {

    public final SyfWelmenixPaylas shareScreen;

    public WelmenixBannerAdListener(SyfWelmenixPaylas shareScreen) {
        this.shareScreen = shareScreen;
    }

    @Override
    public void onAdClosed() {
        Objects.requireNonNull(this.shareScreen.helper);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error){
        AppUtils helper = this.shareScreen.helper;
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + error;
        Objects.requireNonNull(helper);
    }

    @Override
    public void onAdOpened(){
        Objects.requireNonNull(this.shareScreen.helper);
    }

    @Override
    public void onAdLoaded(){
    }
}
