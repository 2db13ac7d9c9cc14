package app.listeners;

import c.a.b.a.a_2;

import app.util.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfSplash;

import java.util.Objects;

public final class FcmTokenListener implements c.b.b.b.i.c_2 {

    public final SyfSplash splash;

    public FcmTokenListener(SyfSplash splash){
        this.splash = splash;
    }

    @Override
    public final void onComplete(c.b.b.b.i.h fcmToken) {
        SyfSplash thisScreen = this.splash;
        Objects.requireNonNull(thisScreen);
        // When fcmToken.m() is true, the result is saved under the shFirebaseToken key. Otherwise
        // prefs are left unchanged and any earlier token stays.
        if (fcmToken.m()){
            String token = (String)fcmToken.i();
            // A result that is not a String throws ClassCastException at the cast above.
            thisScreen.prefs.putString(thisScreen.context, thisScreen.getResources().getString(R.string.shFirebaseToken), token);
            Objects.requireNonNull(thisScreen.helper);
        } else {
            AppUtils helper = thisScreen.helper;
            a_2.o("Fetching FCM registration token failed -> ").append(fcmToken.h()).toString();
            Objects.requireNonNull(helper);
        }
    }
}
