package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.RequestUtils;

/**
 * Yorum ekleme isteği sınıfı
 */
public class ComplaintRequest extends c.a.c.x.g {

    public final CommentSender owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> h() {
        // Authorization is looked up under R.string.shClientID on every h() call, so a changed
        // stored value applies to the next header build.
        Map<String, String> headers = RequestUtils.createHeaders("Content-Type", "application/json; charset=UTF-8", "Authorization", RequestUtils.getStoredValue(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // This put needs createHeaders to return a mutable map, and it replaces any earlier
        // X-Api-Key entry.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    public ComplaintRequest(final CommentSender owner, final int method, final String servicePath, final JSONObject jsonValues, final c.a.c.q.b_2 onSuccess, final c.a.c.q.a_2 onFail ) {
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
