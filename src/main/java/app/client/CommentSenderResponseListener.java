/*
 * Handles the server reply to an add-comment request. A true "success" calls onLoaded with null,
 * because no payload is read. A false flag formats the server's "message" into
 * uyrSunucuHataOlustu. Unreadable JSON gives the generic uyrHataOlustu error.
 */
package app.client;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;

public final class CommentSenderResponseListener implements Response.Listener<JSONObject> {

    public final CommentSender owner;

    public CommentSenderResponseListener(CommentSender owner) {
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
            // A missing or non-boolean "success" throws JSONException before either branch runs.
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
            // Every JSONException from either branch ends here, and the trace is printed even with
            // no callback.
            DataLoadListener callback = this.owner.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.owner.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
