/*
 * Reports a failed comment-list request to the fetcher's callback through CommonUtils.notifyError,
 * using the no-server-connection message resource.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class CommentListErrorListener implements Response.ErrorListener {

    public final CommentListFetcher owner;

    public CommentListErrorListener(final CommentListFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // A null callback only skips the notice, and the stack trace below is still printed.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
