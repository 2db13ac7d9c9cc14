/*
 * Handles the dislike answer, whose payload the code does not read. Success triggers
 * onLoaded(null), a false success passes the server message as an error, and bad JSON gives a
 * generic error.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeResponseListener implements Response.Listener<JSONObject> {
    public final DislikeLoader owner;

    public DislikeResponseListener(DislikeLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {

        try {
            // Only success is read on the good path. A missing success key throws and reaches the
            // catch.
            if (response.getBoolean("success")) {
                if (owner.callback != null) {
                    owner.callback.onLoaded(null);
                }
            } else {
                // Without a message key, the failure also ends in the catch.
                final String serverMessage = response.getString("message");
                if (owner.callback != null) {
                    owner.callback.onError(owner.context.getResources().getString(R.string.uyrSunucuHataOlustu, serverMessage));
                }
            }
        } catch (JSONException e) {
            if (owner.callback != null) {
                CommonUtils.notifyError(owner.context, R.string.uyrHataOlustu, owner.callback);
            }
            e.printStackTrace();
        }
    }
}
