/*
 * Reports a failed list request to the fetcher's callback through CommonUtils.notifyError with the
 * no-server-connection message resource.
 */
package app.client;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.common.CommonUtils;

public final class WelmenixListErrorListener implements Response.ErrorListener {

    public final WelmenixListFetcher owner;

    public WelmenixListErrorListener(final WelmenixListFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // No callback means no notice, though the stack trace is still printed.
        if (this.owner.callback != null) {
            CommonUtils.notifyError(this.owner.context, R.string.uyrSunucuBaglantiYok, this.owner.callback);
        }
        error.printStackTrace();
    }
}
