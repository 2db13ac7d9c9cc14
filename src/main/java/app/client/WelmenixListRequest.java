package app.client;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.CommonUtils;

/**
 * Zikirleri getirme isteği sınıfı
 */
public class WelmenixListRequest extends JsonObjectRequest {

    public final WelmenixListFetcher owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Authorization comes from the owner's clientInfo at call time. Since
        // WelmenixListFetcher.clientInfo is not final, replacing it changes the headers of later
        // calls.
        Map<String, String> headers = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8", "Authorization", CommonUtils.readPreference(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // mapOf must return a mutable map for this put. The put overrides any X-Api-Key
        // already present.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    /**
     * Zikirleri getir isteği sınıfı kurucusu
     *
     * @param owner           Zikirleri getirme işlemini yapacak olan WelmenixListFetcher türünde nesne.
     * @param method          Metod değerleri (Get, Post, Put, Delete, Head, Options, Trace, Patch).
     * @param servicePath     Servis adresi.
     * @param jsonValues      Gönderilecek değerler.
     * @param onSuccess       Başarılı durumunda dönen cevabı otomatik olarak parametreye geçirir.
     * @param onFail          Başarısız durumunda dönen cevabı otomatik olarak parametreye geçirir.
     */
    public WelmenixListRequest(final WelmenixListFetcher owner, final int method, final String servicePath, final JSONObject jsonValues, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener onFail ) {
        // owner is assigned only after the superclass constructor returns.
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
