/*
 * Handles Volley failures of the welmenix POST, including a timeout once its retry policy gives
 * up. Each failure sends the no-server-connection message to the callback.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Reports any failure of the PayWelmenix request to the callback.
 */
public final class PayWelmenixErrorListener implements Response.ErrorListener {
    public final PayWelmenixLoader owner;

    public PayWelmenixErrorListener(PayWelmenixLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // A null callback leaves only the printed stack trace.
        if (owner.callback != null) {
            CommonUtils.notifyError(owner.context, R.string.uyrSunucuBaglantiYok, owner.callback);
        }
        error.printStackTrace();
    }
}
