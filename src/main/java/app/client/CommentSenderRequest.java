package app.client;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.CommonUtils;

/**
 * Yorum ekleme isteği sınıfı
 */
public class CommentSenderRequest extends JsonObjectRequest {

    public final CommentSender owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Authorization is looked up under R.string.shClientID on every getHeaders() call, so a changed
        // stored value applies to the next header build.
        Map<String, String> headers = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8", "Authorization", CommonUtils.readPreference(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // This put needs mapOf to return a mutable map, and it replaces any earlier
        // X-Api-Key entry.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    public CommentSenderRequest(final CommentSender owner, final int method, final String servicePath, final JSONObject jsonValues, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener onFail ) {
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
