/*
 * Reads the client ID answer. On success it takes clientID from the first element of data, saves
 * it into settings and signals onLoaded(null). Otherwise it forwards the server message or a
 * generic error to the owner's listener. Every listener call is skipped when the listener is null.
 */
package app.client;

import android.text.TextUtils;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientIdResponseListener implements Response.Listener<JSONObject> {
    public final ClientIdRequester owner;

    public ClientIdResponseListener(ClientIdRequester owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing success key throws JSONException and lands in the generic-error catch.
            if (response.getBoolean("success")) {
                final JSONArray dataArray = response.getJSONArray("data");
                // An empty data array or a missing clientID key throws here. An empty string is
                // handled just below instead.
                final String receivedClientID = dataArray.getJSONObject(0).getString("clientID");
                if (TextUtils.isEmpty(receivedClientID)) {
                    if (owner.listener != null) {
                        owner.listener.onError(owner.context.getResources().getString(R.string.msjBilgiAlinamadi));
                    }
                } else {
                    // The ID is stored before onLoaded(null) is called. The listener gets no
                    // payload and must read shClientID from settings.
                    owner.settings.putString(owner.context, owner.context.getString(R.string.shClientID), receivedClientID);
                    if (owner.listener != null) {
                        owner.listener.onLoaded(null);
                    }

                }
            } else {
                // The server's message is formatted into uyrSunucuHataOlustu. A failed answer
                // without a message key goes to the catch instead.
                final String serverMessage = response.getString("message");
                if (owner.listener != null) {
                    owner.listener.onError(owner.context.getResources().getString(R.string.uyrSunucuHataOlustu, serverMessage));
                }
            }
        } catch (JSONException e) {
            if (owner.listener != null) {
                CommonUtils.notifyError(owner.context, R.string.uyrHataOlustu, owner.listener);
            }
            e.printStackTrace();
        }
    }
}
