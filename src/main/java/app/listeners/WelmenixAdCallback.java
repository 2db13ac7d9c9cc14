/*
 * Full-screen ad callback for the welmenix screen, which it reaches through
 * WelmenixAdLoadCallback. Whether the ad is dismissed or fails to show, the screen runs its
 * back-press handling; once the ad shows, the screen's interstitialAd reference is cleared.
 */
package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class WelmenixAdCallback extends FullScreenContentCallback {
	public final WelmenixAdLoadCallback host;

	public WelmenixAdCallback(WelmenixAdLoadCallback host) {
		this.host = host;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		host.welmenixScreen.getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		host.welmenixScreen.getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		host.welmenixScreen.interstitialAd = null;
	}
}
