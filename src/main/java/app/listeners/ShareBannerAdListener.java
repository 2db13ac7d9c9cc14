package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

import java.util.Objects;

/**
 * ShareAdLoadCallback attaches this to the loaded ad. a and b both check helper, then call
 * shareScreen.q.a(). d clears the stored ad instead.
 */
public class ShareBannerAdListener extends FullScreenContentCallback {
    public final ShareAdLoadCallback owner;

    public ShareBannerAdListener(ShareAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppUtils helper = this.owner.shareScreen.helper;
        Objects.requireNonNull(helper);
        this.owner.shareScreen.getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        AppUtils helper = this.owner.shareScreen.helper;
        Objects.requireNonNull(helper);
        this.owner.shareScreen.getOnBackPressedDispatcher().onBackPressed();

    }

    @Override
    public void onAdShowedFullScreenContent() {
        SyfWelmenixPaylas shareScreen = this.owner.shareScreen;
        // reklam gosterim isaretci degiskeni nullanmali
        shareScreen.interstitialAd = null;
        AppUtils helper = shareScreen.helper;
        Objects.requireNonNull(helper);
    }
}
