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
        SyfTanitim thisScreen = this.intro;
        // Same check and dialog as IntroExitPromptTask. Nothing is shown once exiting is true.
        if (!thisScreen.exiting){
            thisScreen.dialogs.show(thisScreen.getString(R.string.uyrBilgiMesaji), thisScreen.getString(R.string.msjGeriTusunabasCikisYap), thisScreen.getString(R.string.swBilgi));
        }
    }
}
