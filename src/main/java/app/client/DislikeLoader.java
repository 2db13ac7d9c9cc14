package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Holds the callback, context, url and welmenix ID that the dislike request and listeners read.
 */
public class DislikeLoader {
    public final DataLoadListener callback;
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    public CountDownTimer timer;
    public final Context context;
    public RequestManager requestManager;
    public String url;//REQUEST URL
    public int welmenixId;

    public DislikeLoader(Context context, DataLoadListener callback, int welmenixId) {
        this.context = context;
        this.callback = callback;
        this.welmenixId = welmenixId;
        // The url is built once from apiServerUrl plus "welmenix/ekle-dislike". welmenixId can still be
        // changed later.
        url = context.getResources().getString(R.string.apiServerUrl) + "welmenix/ekle-dislike";
    }

    public void startTimeout() {
        // Fires once after 60000 ms with empty 1000 ms ticks, then calls onTimeout if a
        // callback is set.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        };
        timer.start();
    }
}
