package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class EmptyAdListener implements OnInitializationCompleteListener {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final EmptyAdListener INSTANCE = new EmptyAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int zero = SyfAnasayfa.zero;
    }
}
