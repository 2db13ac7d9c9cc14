package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Holds what the Countries request and listeners read: callback, preferences, context and url.
 */
public class CountriesLoader {
    public final DataLoadListener callback;//INTERFACE (CALLBACK) TO RECEIVE RESPONSES
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    public CountDownTimer timer;
    public final Context context;
    public RequestManager requestManager;
    public String url;//REQUEST URL

    public CountriesLoader(Context context, DataLoadListener callback) {
        this.context = context;
        this.callback = callback;
        // The url is built once from the apiServerUrl resource plus "welmenix/ulkeler".
        url = context.getResources().getString(R.string.apiServerUrl) + "welmenix/ulkeler";
    }

    public void startTimeout() {
        // Fires once after 60000 ms. The 60 ticks of 1000 ms do nothing, then onTimeout
        // reaches the callback if it is set.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        };
        // Each call replaces timer, so only the most recent one can be stopped through this field.
        timer.start();
    }
}
