package app.listeners;

import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

import java.util.Objects;

/**
 * Every override only checks that the share screen's helper is set and throws NullPointerException
 * when it is null. e does nothing.
 */
public class WelmenixBannerAdListener extends c.b.b.b.a.c_2 {

    public final SyfWelmenixPaylas shareScreen;

    public WelmenixBannerAdListener(SyfWelmenixPaylas shareScreen) {
        this.shareScreen = shareScreen;
    }

    @Override
    public void b() {
        Objects.requireNonNull(this.shareScreen.helper);
    }

    @Override
    public void c(c.b.b.b.a.m error){
        AppUtils helper = this.shareScreen.helper;
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + error;
        Objects.requireNonNull(helper);
    }

    @Override
    public void f(){
        Objects.requireNonNull(this.shareScreen.helper);
    }

    @Override
    public void e(){
    }
}
