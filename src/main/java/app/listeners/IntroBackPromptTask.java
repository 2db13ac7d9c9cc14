/*
 * Intro-screen prompt that shows an info dialog built from the uyrBilgiMesaji,
 * msjGeriTusunabasCikisYap and swBilgi strings, unless intro.exiting has already been set.
 */
package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

public final class IntroBackPromptTask implements Runnable {

    public final SyfTanitim intro;

    public IntroBackPromptTask(SyfTanitim intro){
        this.intro = intro;
    }

    @Override
    public final void run() {
        // Nothing is shown once exiting is true.
        if (!intro.exiting){
            intro.dialogs.show(intro.getString(R.string.uyrBilgiMesaji), intro.getString(R.string.msjGeriTusunabasCikisYap), intro.getString(R.string.swBilgi));
        }
    }
}
