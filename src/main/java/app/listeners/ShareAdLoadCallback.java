package app.listeners;

import c.b.b.b.a.z.a_2;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

public class ShareAdLoadCallback extends c.b.b.b.a.z.b_2 {

    public final SyfWelmenixPaylas shareScreen;

    public ShareAdLoadCallback(SyfWelmenixPaylas paylas){
        this.shareScreen = paylas;
    }

    @Override
    public void a(c.b.b.b.a.m error){
        // reklam gosterim isaretci degiskeni nullanmali
        this.shareScreen.interstitialAd = null;
    }

    @Override
    public void b(Object loaded) {
        a_2 ad = (a_2) loaded;
        // Stores the loaded ad, then attaches a ShareBannerAdListener that reaches this screen
        // through this callback.
        this.shareScreen.interstitialAd = ad;
        ad.b(new ShareBannerAdListener(this));
    }

}
