package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one welmenix ID to the server, with a 60-second timer running alongside the request.
 */
public class PayWelmenixLoader {
    public final DataLoadListener callback;//INTERFACE (CALLBACK) TO RECEIVE RESPONSES
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs preferences = new SharedPrefs();
    public CountDownTimer timer;
    public final Context context;
    public RequestManager requestManager;
    public String url;//REQUEST URL
    public int welmenixId;

    public PayWelmenixLoader(Context context, DataLoadListener callback, int welmenixId) {
        this.context = context;
        this.callback = callback;
        this.welmenixId = welmenixId;
        url = context.getResources().getString(R.string.apiServerUrl) + "welmenix";
    }

    public void send() {
        // Without a network, the error is reported and the method returns. No timer, queue or
        // request is started.
        if (!networkChecker.isNetworkAvailable(context)) {
            if (callback != null) {
                CommonUtils.notifyError(context, R.string.uyrInternetKapali, callback);
            }
            return;
        }
        if (callback != null) {
            // onRequestStarted fires before the timer starts and before the request is queued.
            callback.onRequestStarted();
        }
        startTimeout();
        // Each send builds a new RequestManager, with its own queue and threads.
        requestManager = RequestManager.create(context);
        final JSONObject jsonRequest = new JSONObject();
        try {
            // The body is {"zkrID": welmenixId}.
            jsonRequest.put("zkrID", welmenixId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        final PayWelmenixRequest jsonObjReq = new PayWelmenixRequest(this, Request.Method.POST, url, jsonRequest, new PayWelmenixResponseListener(this), new PayWelmenixErrorListener(this));
        final int MY_SOCKET_TIMEOUT_MS = 60000;
        // The request's retry policy gets the same 60000 ms as the timer.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0F));
        // cancel() finds the request by this tag.
        jsonObjReq.setTag("ReqGetWelmenixPayWelmenix");
        requestManager.add(jsonObjReq);//ADDING REQUEST TO RequestManager QUEUE.
    }

    public void cancel() {
        // requestManager stays null until the first send passes the network check, so cancel
        // before then only stops the timer.
        if (requestManager != null) {
            requestManager.cancelRequests("ReqGetWelmenixPayWelmenix");
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    public void startTimeout() {
        final int TIMEOUT = 60000;
        // Fires once after 60000 ms. The ticks do nothing, then onTimeout reaches the callback
        // if it is set.
        timer = new CountDownTimer(TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        };
        timer.start();
    }
    /**
     * Stops only the timer. The queued request is left as it is.
     */
    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
