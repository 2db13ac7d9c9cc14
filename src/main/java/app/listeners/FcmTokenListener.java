package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;

public final class FcmTokenListener implements OnCompleteListener<String> {

    public final SyfSplash splash;

    public FcmTokenListener(SyfSplash splash){
        this.splash = splash;
    }

    @Override
    public final void onComplete(Task<String> fcmToken) {
        // When fcmToken.isSuccessful() is true, the result is saved under the shFirebaseToken key.
        // Otherwise prefs are left unchanged and any earlier token stays.
        if (fcmToken.isSuccessful()){
            String token = fcmToken.getResult();
            splash.prefs.putString(splash.context, splash.getResources().getString(R.string.shFirebaseToken), token);
        }
    }
}
