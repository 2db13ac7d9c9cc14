package app.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import java.util.Objects;

public class WelmenixAdCallback extends FullScreenContentCallback {
	public final WelmenixAdLoadCallback host;

	public WelmenixAdCallback(WelmenixAdLoadCallback host) {
		this.host = host;
	}

	@Override
	public void onAdDismissedFullScreenContent() {
		Objects.requireNonNull(host.welmenixScreen.helper);
		host.welmenixScreen.getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
		Objects.requireNonNull(host.welmenixScreen.helper);
		host.welmenixScreen.getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onAdShowedFullScreenContent() {
		SyfWelmenix screen = host.welmenixScreen;
		// Dropping the reference leaves interstitialAd null for later checks.
		screen.interstitialAd = null;
		Objects.requireNonNull(screen.helper);
	}
}
