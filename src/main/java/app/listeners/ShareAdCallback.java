package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * ShareAdLoadCallback attaches this to the loaded ad. Closing the ad, or failing to show it, leaves
 * the share screen; showing it clears the stored ad.
 */
public class ShareAdCallback extends FullScreenContentCallback {
    public final ShareAdLoadCallback owner;

    public ShareAdCallback(ShareAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.owner.shareScreen.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        this.owner.shareScreen.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // reklam gosterim isaretci degiskeni nullanmali
        this.owner.shareScreen.interstitialAd = null;
    }
}
