/*
 * Reports a failed add-comment request to the sender's callback through CommonUtils.notifyError
 * with the no-server-connection message.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class CommentSenderErrorListener implements Response.ErrorListener {

    public final CommentSender owner;

    public CommentSenderErrorListener(final CommentSender owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Without a callback nothing is reported, but the stack trace is still printed.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
