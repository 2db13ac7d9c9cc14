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

import org.json.JSONObject;

/**
 * Asks the server for a new client ID. ClientIdResponseListener stores it under shClientID through
 * settings; every later request sends it as Authorization.
 */
public class ClientIdRequester {
    public final DataLoadListener listener;//INTERFACE (CALLBACK) TO RECEIVE RESPONSES
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs settings = new SharedPrefs();
    public CountDownTimer timer;
    public final Context context;
    public RequestManager requestManager;
    public final String url;//REQUEST URL

    public ClientIdRequester(Context context, DataLoadListener listener) {
        this.context = context;
        this.listener = listener;
        url = context.getResources().getString(R.string.apiServerUrl) + "uye/ekle";
    }

    public void requestClientId() {
        // Without a network, the error is reported and nothing is started.
        if (!networkChecker.isNetworkAvailable(context)) {
            if (listener != null) {
                CommonUtils.notifyError(context, R.string.uyrInternetKapali, listener);
            }
            return;
        }
        if (listener != null) {
            listener.onRequestStarted();
        }
        startTimer();
        requestManager = RequestManager.create(context);
        // The body is an empty JSON object; the server makes the ID.
        final ClientIdRequest request = new ClientIdRequest(this, Request.Method.POST, url, new JSONObject(), new ClientIdResponseListener(this), new ClientIdErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
        request.setTag("ReqGetClientID");
        requestManager.add(request);
    }

    public void startTimer() {
        // Fires once after 60000 ms, then onTimeout reaches the listener if it is set.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        };
        timer.start();
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancelRequest() {
        if (requestManager != null) {
            requestManager.cancelRequests("ReqGetClientID");
        }
        stopTimer();
    }
}
