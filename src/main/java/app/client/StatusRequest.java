package app.client;

import app.common.CommonUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a ComplaintSender request. Here the client ID is read through loader.clientInfo, not a
 * preferences field.
 */
public class StatusRequest extends c.a.c.x.g {
    public final ComplaintSender loader;

    public StatusRequest(ComplaintSender loader, int method, String url, JSONObject jsonRequest, c.a.c.q.b_2 listener, c.a.c.q.a_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.loader = loader;
    }

    @Override
    public Map<String, String> h() {
        // Headers are rebuilt on each call, so the currently stored client ID is sent.
        HashMap<String, String> map = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8",
                "Authorization", CommonUtils.readPreference(loader.context, R.string.shClientID, loader.clientInfo, loader.context));
        map.put("X-Api-Key", "YOUR_API_KEY");
        return map;
    }
}
