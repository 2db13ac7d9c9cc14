/*
 * Banner ad listener for SyfWelmenixPaylasDetay. Each of its four overridden callbacks has an
 * empty body.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

/**
 * Same as WelmenixBannerAdListener, but for the share detail screen.
 */
public class DetailBannerAdListener extends AdListener {

    public final SyfWelmenixPaylasDetay detailScreen;

    public DetailBannerAdListener(SyfWelmenixPaylasDetay detailScreen) {
        this.detailScreen = detailScreen;
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * A load failure is ignored here: nothing on the screen reacts and no retry is requested.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError error){
    }

    @Override
    public void onAdOpened(){
    }

    @Override
    public void onAdLoaded() {
    }
}
