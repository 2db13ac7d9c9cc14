package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.common.RequestUtils;

/**
 * Handles a reply from the complaint endpoint for a GroupEditFragment. Every outcome goes to the
 * fragment's callback, and only when that callback is not null.
 */
public final class ComplaintResponseListener implements c.a.c.q.b_2 {

    public final GroupEditFragment submitter;

    public ComplaintResponseListener(GroupEditFragment submitter) {
        super();
        this.submitter = submitter;
    }

    /**
     * İstekten dönen başarılı cevabı işler
     *
     * @param response İstekten dönen başarılı cevap
     */
    @Override
    public final void a(final Object response) {
        // A response that is not a JSONObject throws ClassCastException here, and the
        // JSONException catch below does not handle it.
        JSONObject jsonResponse = (JSONObject) response;
        try {
            // If "success" is missing or not a boolean, control jumps to the catch and the generic
            // error is shown.
            if (jsonResponse.getBoolean("success")) {
                String responseText = "" + jsonResponse;
                DataLoadListener callback = this.submitter.callback;
                if (callback != null) {
                    callback.onDataLoaded(null);
                }
            } else {
                String message = jsonResponse.getString("message");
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
                RequestUtils.showError(this.submitter.context, R.string.uyrHataOlustu, callback);
            }
            e.printStackTrace();
        }
    }
}
