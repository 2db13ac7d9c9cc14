/*
 * Completion listener for ad SDK initialization that holds no state and ignores the status it
 * gets, so the single INSTANCE can be passed wherever one is needed.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyAdListener implements OnInitializationCompleteListener {

    public static final EmptyAdListener INSTANCE = new EmptyAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
