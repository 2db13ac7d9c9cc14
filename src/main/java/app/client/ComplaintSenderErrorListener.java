/*
 * Passes a failed complaint request on to the sender's callback via CommonUtils.notifyError, with
 * the no-server-connection message resource.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class ComplaintSenderErrorListener implements Response.ErrorListener {

    public final ComplaintSender owner;

    public ComplaintSenderErrorListener(final ComplaintSender owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // The notice needs a callback, but the stack trace is printed either way.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
