/*
 * Reads the server's JSON reply to a comment-list request and passes the outcome to the fetcher's
 * callback. A true "success" flag hands over the "data" array, and a false flag hands over the
 * server's "message" inside a localized text. A malformed reply gives the generic error.
 */
package app.client;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;

public final class CommentListResponseListener implements Response.Listener<JSONObject> {

    public final CommentListFetcher owner;

    public CommentListResponseListener(CommentListFetcher owner) {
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
            // getBoolean throws JSONException when "success" is missing or cannot be read as a
            // boolean, so neither branch runs.
            if (response.getBoolean("success")) {
                JSONArray data = response.getJSONArray("data");
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    callback.onLoaded(data);
                }
            } else {
                String message = response.getString("message");
                DataLoadListener callback = this.owner.callback;
                if (callback != null) {
                    // The server message is the format argument of uyrSunucuHataOlustu.
                    callback.onError(this.owner.context.getResources().getString(R.string.uyrSunucuHataOlustu, message));
                }
            }
        } catch (JSONException e) {
            // Reached when "success", "data" or "message" is missing or of the wrong type.
            DataLoadListener callback = this.owner.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.owner.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
