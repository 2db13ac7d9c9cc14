package app.client;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.CommonUtils;

/**
 * Yorumları getirme isteği sınıfı
 */
public class CommentListRequest extends JsonObjectRequest {

    public final CommentListFetcher owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> getHeaders() {
        // The Authorization value is read from the owner's clientInfo under R.string.shClientID
        // each time the headers are built.
        Map<String, String> headers = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8", "Authorization", CommonUtils.readPreference(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // The map from mapOf must be mutable for this put, which overrides any existing
        // X-Api-Key.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    public CommentListRequest(final CommentListFetcher owner, final int method, final String servicePath, final JSONObject jsonValues, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener onFail ) {
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
