package app.listeners;

import android.content.Intent;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

import java.util.Objects;

public final class SplashToIntroTask implements Runnable {

    public final SyfSplash splash;

    public SplashToIntroTask(SyfSplash splash){
        this.splash = splash;
    }

    @Override
    public final void run() {
        SyfSplash splashScreen = this.splash;
        Objects.requireNonNull(splashScreen);
        // Tanıtım Ekranı
        splashScreen.startActivity(new Intent(splashScreen.context, SyfTanitim.class));
        // splash ekranı kapat
        splashScreen.finish();
    }
}
