package app.client;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.CommonUtils;

/**
 * Welmenix ekleme isteği sınıfı
 */
public class WelmenixAddRequest extends JsonObjectRequest {

    public final WelmenixAdder owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> getHeaders() {
        // Authorization is read on each getHeaders() call from the owner's clientInfo. That field is not
        // final on WelmenixAdder, so swapping it affects later headers.
        Map<String, String> headers = CommonUtils.mapOf("Content-Type", "application/json; charset=UTF-8", "Authorization", CommonUtils.readPreference(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // This relies on mapOf returning a mutable map. The put replaces any earlier
        // X-Api-Key.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    /**
     * Welmenix ekleme isteği sınıfı kurucusu
     *
     * @param owner           Welmenix ekleme işlemini yapacak olan WelmenixAdder türünde nesne.
     * @param method          Metod değerleri (Get, Post, Put, Delete, Head, Options, Trace, Patch).
     * @param servicePath     Servis adresi.
     * @param jsonValues      Gönderilecek değerler.
     * @param onSuccess       Başarılı durumunda dönen cevabı otomatik olarak parametreye geçirir.
     * @param onFail          Başarısız durumunda dönen cevabı otomatik olarak parametreye geçirir.
     */
    public WelmenixAddRequest(final WelmenixAdder owner, final int method, final String servicePath, final JSONObject jsonValues, final Response.Listener<JSONObject> onSuccess, final Response.ErrorListener onFail) {
        // owner is set only after the superclass constructor has returned.
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
