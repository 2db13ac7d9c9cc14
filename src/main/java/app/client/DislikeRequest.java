/*
 * Sends the dislike call as a Volley JSON request. It forwards the caller's body and attaches a
 * JSON content type, the stored client ID as Authorization, and an X-Api-Key header.
 */
package app.client;

import app.common.CommonUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DislikeRequest extends JsonObjectRequest {
    public final DislikeLoader loader;

    public DislikeRequest(DislikeLoader loader, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header map is rebuilt on each call, so Authorization carries the client ID stored at
        // send time.
        HashMap<String, String> map = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8",
                "Authorization", CommonUtils.readPreference(loader.context, R.string.shClientID, loader.preferences, loader.context));
        map.put("X-Api-Key", "YOUR_API_KEY");
        return map;
    }
}
