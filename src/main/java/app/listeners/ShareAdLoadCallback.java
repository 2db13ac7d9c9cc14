package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

public class ShareAdLoadCallback extends InterstitialAdLoadCallback {

    public final SyfWelmenixPaylas shareScreen;

    public ShareAdLoadCallback(SyfWelmenixPaylas paylas){
        this.shareScreen = paylas;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error){
        // reklam gosterim isaretci degiskeni nullanmali
        this.shareScreen.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stores the loaded ad, then attaches a ShareAdCallback that reaches this screen
        // through this callback.
        this.shareScreen.interstitialAd = ad;
        ad.setFullScreenContentCallback(new ShareAdCallback(this));
    }

}
