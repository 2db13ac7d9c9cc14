package app.listeners;

import app.util.AppUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;

import java.util.Objects;

public final class FcmTokenListener implements OnCompleteListener<String> {

    public final SyfSplash splash;

    public FcmTokenListener(SyfSplash splash){
        this.splash = splash;
    }

    @Override
    public final void onComplete(Task<String> fcmToken) {
        SyfSplash thisScreen = this.splash;
        Objects.requireNonNull(thisScreen);
        // When fcmToken.isSuccessful() is true, the result is saved under the shFirebaseToken key.
        // Otherwise prefs are left unchanged and any earlier token stays.
        if (fcmToken.isSuccessful()){
            String token = (String)fcmToken.getResult();
            // A result that is not a String throws ClassCastException at the cast above.
            thisScreen.prefs.putString(thisScreen.context, thisScreen.getResources().getString(R.string.shFirebaseToken), token);
            Objects.requireNonNull(thisScreen.helper);
        } else {
            AppUtils helper = thisScreen.helper;
            app.common.AppUtils.newBuilder("Fetching FCM registration token failed -> ").append(fcmToken.getException()).toString();
            Objects.requireNonNull(helper);
        }
    }
}
