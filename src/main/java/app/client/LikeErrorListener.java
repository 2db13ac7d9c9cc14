/*
 * Sends a failed like request to the loader's callback through CommonUtils.notifyError, with the
 * no-server-connection message.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class LikeErrorListener implements Response.ErrorListener {

    public final LikeLoader owner;

    public LikeErrorListener(final LikeLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // With a null callback only the stack trace below is left.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
