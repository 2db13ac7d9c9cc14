/*
 * Parses the server's JSON reply to a list request and reports one outcome to the fetcher's
 * callback. A true "success" sends the "data" array, a false flag sends the server's "message"
 * formatted into uyrSunucuHataOlustu, and unreadable JSON sends the generic uyrHataOlustu error.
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
 * Handles the welmenix list reply. On success the "data" array is passed to the owner's callback.
 */
public final class WelmenixListResponseListener implements Response.Listener<JSONObject> {

    public final WelmenixListFetcher owner;

    public WelmenixListResponseListener(WelmenixListFetcher owner) {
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
            // getBoolean throws JSONException if "success" is missing or not readable as a
            // boolean.
            if (response.getBoolean("success")) {
                // A missing or non-array "data" throws before onLoaded is called, so the reply is
                // reported as an error.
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
            // Any missing or mistyped key from either branch lands here, and the trace prints even
            // without a callback.
            DataLoadListener callback = this.owner.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.owner.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
