package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Holds the callback, context and url that LastSharedResponseListener and LastSharedErrorListener
 * read.
 */
public class LastSharedLoader {
    public final DataLoadListener callback;//INTERFACE (CALLBACK) TO RECEIVE RESPONSES
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    public CountDownTimer timer;
    public final Context context;
    public RequestManager requestManager;
    public final String url;//REQUEST URL

    public LastSharedLoader(Context context, DataLoadListener callback) {
        this.context = context;
        this.callback = callback;
        // The url is fixed at construction. Example: a base of "…/api/" gives
        // "…/api/welmenix/sonPaylasilan".
        url = context.getResources().getString(R.string.apiServerUrl) + "welmenix/sonPaylasilan";
    }
}
