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
        SyfTanitim thisScreen = this.intro;
        // Nothing is shown once exiting is true. Otherwise this shows the same info dialog as
        // IntroBackPromptTask.
        if (!thisScreen.exiting){
            thisScreen.dialogs.show(thisScreen.getString(R.string.uyrBilgiMesaji), thisScreen.getString(R.string.msjGeriTusunabasCikisYap), thisScreen.getString(R.string.swBilgi));
        }
    }
}
