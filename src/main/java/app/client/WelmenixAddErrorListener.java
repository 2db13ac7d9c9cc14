/*
 * Notifies the adder's callback of a failed add request through CommonUtils.notifyError, using the
 * no-server-connection message.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class WelmenixAddErrorListener implements Response.ErrorListener {

    public final WelmenixAdder owner;

    public WelmenixAddErrorListener(final WelmenixAdder owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // The notice is skipped when no callback exists, but the stack trace is still printed.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
