/*
 * Turns any Volley failure of the client ID request into the owner listener's error path with the
 * no-server-connection message, then prints the stack trace.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class ClientIdErrorListener implements Response.ErrorListener {
    public final ClientIdRequester owner;

    public ClientIdErrorListener(ClientIdRequester owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Without a listener the failure is only printed, never reported.
        if (owner.listener != null) {
            CommonUtils.notifyError(owner.context, R.string.uyrSunucuBaglantiYok, owner.listener);
        }
        error.printStackTrace();
    }
}
