package app.listeners;

import c.b.b.b.a.z.a_2;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

public class WelmenixAdLoadCallback extends c.b.b.b.a.z.b_2 {

    public final SyfWelmenix welmenixScreen;

    public WelmenixAdLoadCallback(SyfWelmenix welmenixScreen) {
        this.welmenixScreen = welmenixScreen;
    }

    @Override
    public void a(c.b.b.b.a.m error){
        // Clears the screen's stored ad to null.
        this.welmenixScreen.interstitialAd = null;
    }

    @Override
    public void b(Object loaded){
        a_2 ad = (a_2) loaded;
        // Keeps the loaded ad on the screen, then attaches a WelmenixAdCallback that holds this
        // callback.
        this.welmenixScreen.interstitialAd = ad;
        ad.b(new WelmenixAdCallback(this));
    }
}
