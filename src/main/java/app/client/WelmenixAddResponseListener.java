/*
 * Routes the server reply to an add request to the adder's callback. The "data" array goes to
 * onLoaded, a server "message" goes to onError formatted into uyrSunucuHataOlustu, and malformed
 * JSON goes to the generic error.
 */
package app.client;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;

/**
 * Handles the add reply for a WelmenixAdder. Even for an add, success must include a "data" array.
 */
public final class WelmenixAddResponseListener implements Response.Listener<JSONObject> {

    public final WelmenixAdder owner;

    public WelmenixAddResponseListener(WelmenixAdder owner) {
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
            // A missing or non-boolean "success" throws JSONException and jumps to the catch.
            if (response.getBoolean("success")) {
                // If "data" is absent or not an array, the add is reported as a generic error, not
                // as success.
                JSONArray data = response.getJSONArray("data");
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    callback.onLoaded(data);
                }
            } else {
                String message = response.getString("message");
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    callback.onError(this.owner.context.getResources().getString(R.string.uyrSunucuHataOlustu, message));
                }
            }
        } catch (JSONException e) {
            // Collects every JSONException from both branches. The trace is printed whether or not
            // a callback exists.
            DataLoadListener callback = this.owner.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.owner.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
