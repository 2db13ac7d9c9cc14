package app.listeners;

import app.util.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

import java.util.Objects;

/**
 * Same as WelmenixBannerAdListener, but for the share detail screen. Every override only checks that
 * helper is set and throws NullPointerException otherwise. e does nothing.
 */
public class DetailBannerAdListener extends AdListener {

    public final SyfWelmenixPaylasDetay detailScreen;

    public DetailBannerAdListener(SyfWelmenixPaylasDetay detailScreen) {
        this.detailScreen = detailScreen;
    }

    @Override
    public void onAdClosed() {
        Objects.requireNonNull(this.detailScreen.helper);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error){
        AppUtils helper = this.detailScreen.helper;
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + error;
        Objects.requireNonNull(helper);
    }

    @Override
    public void onAdOpened(){
        Objects.requireNonNull(this.detailScreen.helper);
    }

    @Override
    public void onAdLoaded() {
    }
}
