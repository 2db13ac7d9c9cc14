package app.client;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.CommonUtils;

/**
 * İstemci kimliği alma isteği sınıfı
 */
public class ClientIdRequest extends JsonObjectRequest {

    public final ClientIdRequester owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Authorization here is read from owner.settings, not clientInfo, under
        // R.string.shClientID, and it is read on every getHeaders() call.
        Map<String, String> headers = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8", "Authorization", CommonUtils.readPreference(this.owner.context, R.string.shClientID, this.owner.settings, this.owner.context));
        // mapOf must return a mutable map. This put overrides any existing X-Api-Key.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    /**
     * İstemci kimliği alma isteği sınıfı kurucusu
     *
     * @param owner           İstemci kimliği alma işlemini yapacak olan ClientIdRequester türünde nesne.
     * @param method          Metod değerleri (Get, Post, Put, Delete, Head, Options, Trace, Patch).
     * @param servicePath     Servis adresi.
     * @param jsonValues      Gönderilecek değerler.
     * @param onSuccess       Başarılı durumunda dönen cevabı otomatik olarak parametreye geçirir.
     * @param onFail          Başarısız durumunda dönen cevabı otomatik olarak parametreye geçirir.
     */
    public ClientIdRequest(final ClientIdRequester owner, final int method, final String servicePath, final JSONObject jsonValues, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener onFail) {
        // owner stays unassigned until the superclass constructor returns.
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
