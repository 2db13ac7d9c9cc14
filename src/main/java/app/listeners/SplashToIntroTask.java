/*
 * Runnable that moves from the splash screen to the intro screen SyfTanitim, then finishes the
 * splash so back never returns to it.
 */
package app.listeners;

import android.content.Intent;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

public final class SplashToIntroTask implements Runnable {

    public final SyfSplash splash;

    public SplashToIntroTask(SyfSplash splash){
        this.splash = splash;
    }

    @Override
    public final void run() {
        // Tanıtım Ekranı
        splash.startActivity(new Intent(splash.context, SyfTanitim.class));
        // splash ekranı kapat
        splash.finish();
    }
}
