/*
 * Carries the {"zkrID": welmenixId} body to the welmenix endpoint. The loader sets its method, tag
 * and retry policy before queueing it.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a POST-style JSON body built in PayWelmenixLoader.send, along with client ID headers.
 */
public class PayWelmenixRequest extends JsonObjectRequest {
    public final PayWelmenixLoader loader;

    public PayWelmenixRequest(PayWelmenixLoader loader, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The method comes from the caller, and send passes POST.
        super(method, url, jsonRequest, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Each call builds a new map: a JSON content type, Authorization read from the loader's
        // stored shClientID value, and a fixed X-Api-Key entry.
        HashMap<String, String> map = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8",
                "Authorization", CommonUtils.readPreference(loader.context, R.string.shClientID, loader.preferences, loader.context));
        map.put("X-Api-Key", "YOUR_API_KEY");
        return map;
    }
}
