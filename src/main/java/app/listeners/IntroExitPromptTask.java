package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

public final class IntroExitPromptTask implements Runnable {

    public final SyfTanitim intro;

    public IntroExitPromptTask(SyfTanitim intro){
        this.intro = intro;
    }

    @Override
    public final void run() {
        // Nothing is shown once exiting is true. Otherwise this shows the same info dialog as
        // IntroBackPromptTask.
        if (!intro.exiting){
            intro.dialogs.show(intro.getString(R.string.uyrBilgiMesaji), intro.getString(R.string.msjGeriTusunabasCikisYap), intro.getString(R.string.swBilgi));
        }
    }
}
