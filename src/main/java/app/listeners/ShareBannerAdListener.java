package app.listeners;

import c.b.b.b.a.a_2;

import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

import java.util.Objects;

/**
 * ShareAdLoadCallback attaches this to the loaded ad. a and b both check helper, then call
 * shareScreen.q.a(). d clears the stored ad instead.
 */
public class ShareBannerAdListener extends c.b.b.b.a.l {
    public final ShareAdLoadCallback owner;

    public ShareBannerAdListener(ShareAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        AppUtils helper = this.owner.shareScreen.helper;
        Objects.requireNonNull(helper);
        this.owner.shareScreen.q.a();

    }

    @Override
    public void b(a_2 error) {
        AppUtils helper = this.owner.shareScreen.helper;
        Objects.requireNonNull(helper);
        this.owner.shareScreen.q.a();

    }

    @Override
    public void d() {
        SyfWelmenixPaylas shareScreen = this.owner.shareScreen;
        // reklam gosterim isaretci degiskeni nullanmali
        shareScreen.interstitialAd = null;
        AppUtils helper = shareScreen.helper;
        Objects.requireNonNull(helper);
    }
}
