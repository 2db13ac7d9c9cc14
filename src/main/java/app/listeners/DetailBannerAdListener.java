package app.listeners;

import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

import java.util.Objects;

/**
 * Same as WelmenixBannerAdListener, but for the share detail screen. Every override only checks that
 * helper is set and throws NullPointerException otherwise. e does nothing.
 */
public class DetailBannerAdListener extends c.b.b.b.a.c_2 {

    public final SyfWelmenixPaylasDetay detailScreen;

    public DetailBannerAdListener(SyfWelmenixPaylasDetay detailScreen) {
        this.detailScreen = detailScreen;
    }

    @Override
    public void b() {
        Objects.requireNonNull(this.detailScreen.helper);
    }

    @Override
    public void c(c.b.b.b.a.m error){
        AppUtils helper = this.detailScreen.helper;
        String message = "getReklamBanner: AdListener -> onAdFailedToLoad -> hata kodu : " + error;
        Objects.requireNonNull(helper);
    }

    @Override
    public void f(){
        Objects.requireNonNull(this.detailScreen.helper);
    }

    @Override
    public void e() {
    }
}
