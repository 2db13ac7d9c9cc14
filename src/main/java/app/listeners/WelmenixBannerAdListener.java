/*
 * Banner ad listener for the share screen SyfWelmenixPaylas. Its four overridden callbacks all
 * have empty bodies, so load, failure, open and close events change nothing on the screen.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

public class WelmenixBannerAdListener extends AdListener {

    public final SyfWelmenixPaylas shareScreen;

    public WelmenixBannerAdListener(SyfWelmenixPaylas shareScreen) {
        this.shareScreen = shareScreen;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error){
    }

    @Override
    public void onAdOpened(){
    }

    @Override
    public void onAdLoaded(){
    }
}
