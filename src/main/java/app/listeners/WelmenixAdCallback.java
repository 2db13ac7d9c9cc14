package app.listeners;

import c.b.b.b.a.a_2;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import java.util.Objects;

public class WelmenixAdCallback extends c.b.b.b.a.l {
	public final WelmenixAdLoadCallback host;

	public WelmenixAdCallback(WelmenixAdLoadCallback host) {
		this.host = host;
	}

	@Override
	public void a() {
		Objects.requireNonNull(host.welmenixScreen.helper);
		host.welmenixScreen.q.a();
	}

	@Override
	public void b(a_2 adError) {
		Objects.requireNonNull(host.welmenixScreen.helper);
		host.welmenixScreen.q.a();
	}

	@Override
	public void d() {
		SyfWelmenix screen = host.welmenixScreen;
		// Dropping the reference leaves interstitialAd null for later checks.
		screen.interstitialAd = null;
		Objects.requireNonNull(screen.helper);
	}
}
