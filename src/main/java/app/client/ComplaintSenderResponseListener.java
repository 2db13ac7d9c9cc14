/*
 * Turns the server reply to a complaint request into a callback call. On a true "success" it calls
 * onLoaded(null), because the reply body is not read. On a false flag it reports the server's
 * "message" formatted into uyrSunucuHataOlustu. On bad JSON it reports a generic error.
 */
package app.client;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;

public final class ComplaintSenderResponseListener implements Response.Listener<JSONObject> {

    public final ComplaintSender owner;

    public ComplaintSenderResponseListener(ComplaintSender owner) {
        super();
        this.owner = owner;
    }

    /**
     * İstekten dönen başarılı cevabı işler
     *
     * @param response İstekten dönen başarılı cevap
     */
    @Override
    public final void onResponse(final JSONObject response) {
        try {
            // JSONException is thrown here when "success" is absent or not boolean.
            if (response.getBoolean("success")) {
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    callback.onLoaded(null);
                }
            } else {
                String message = response.getString("message");
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    callback.onError(this.owner.context.getResources().getString(R.string.uyrSunucuHataOlustu, message));
                }
            }
        } catch (JSONException e) {
            // Catches a missing "success" or "message" from either branch. The trace is printed
            // even without a callback.
            DataLoadListener callback = this.owner.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.owner.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
