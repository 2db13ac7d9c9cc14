package app.client;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;

/**
 * Handles a reply from the like endpoint for a LikeLoader. Every outcome goes to the
 * loader's callback, and only when that callback is not null.
 */
public final class LikeResponseListener implements Response.Listener<JSONObject> {

    public final LikeLoader submitter;

    public LikeResponseListener(LikeLoader submitter) {
        super();
        this.submitter = submitter;
    }

    /**
     * İstekten dönen başarılı cevabı işler
     *
     * @param response İstekten dönen başarılı cevap
     */
    @Override
    public final void onResponse(final JSONObject response) {
        try {
            // If "success" is missing or not a boolean, control jumps to the catch and the generic
            // error is shown.
            if (response.getBoolean("success")) {
                DataLoadListener callback = this.submitter.callback;
                if (callback != null) {
                    callback.onLoaded(null);
                }
            } else {
                String message = response.getString("message");
                DataLoadListener callback = this.submitter.callback;
                if (callback != null) {
                    // The server's message fills the format argument of
                    // R.string.uyrSunucuHataOlustu.
                    callback.onError(this.submitter.context.getResources().getString(R.string.uyrSunucuHataOlustu, message));
                }
            }
        } catch (JSONException e) {
            DataLoadListener callback = this.submitter.callback;
            if (callback != null) {
                CommonUtils.notifyError(this.submitter.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
