/*
 * Fetches the countries list as a Volley JSON request. Each send adds a JSON content type, the
 * stored client ID as Authorization, and an X-Api-Key header.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CountriesRequest extends JsonObjectRequest {
    public final CountriesLoader loader;

    public CountriesRequest(CountriesLoader loader, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The super call passes null, so no body is sent, whatever jsonRequest the caller gives.
        super(method, url, null, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> map = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8",
                "Authorization", CommonUtils.readPreference(loader.context, R.string.shClientID, loader.preferences, loader.context));
        map.put("X-Api-Key", "YOUR_API_KEY");
        return map;
    }
}
