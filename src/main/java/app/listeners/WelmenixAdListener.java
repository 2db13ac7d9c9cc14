package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

import java.util.Objects;

/**
 * Mobil reklam olaylari
 */
public class WelmenixAdListener extends c.b.b.b.a.c_2 {
    /**
     * Each callback below only throws NullPointerException when host.helper is null.
     */
    public final SyfWelmenix host;

    public WelmenixAdListener(SyfWelmenix host) {
        this.host = host;
    }

    @Override
    public void b() {
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void c(c.b.b.b.a.m i) {
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + i;
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void f() {
        Objects.requireNonNull(host.helper);
    }

    @Override
    public void e() {
    }
}
