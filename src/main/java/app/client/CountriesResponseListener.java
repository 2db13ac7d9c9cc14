/*
 * Unpacks the countries answer. When success is true, the whole data array goes to the loader's
 * callback through onLoaded. Otherwise the server message is formatted into an error, and
 * unreadable JSON ends in a generic error.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CountriesResponseListener implements Response.Listener<JSONObject> {
    public final CountriesLoader owner;

    public CountriesResponseListener(CountriesLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing success or data key throws JSONException and reaches the generic-error
            // catch rather than onLoaded.
            if (response.getBoolean("success")) {
                final JSONArray data = response.getJSONArray("data");
                if (owner.callback != null) {
                    owner.callback.onLoaded(data);
                }
            } else {
                // A failed answer without a message key also falls into the catch.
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
