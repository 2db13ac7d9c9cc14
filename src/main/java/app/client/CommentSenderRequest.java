package app.client;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.Map;

import org.json.JSONObject;

import app.common.RequestUtils;

/**
 * Yorumları getirme isteği sınıfı
 */
public class CommentSenderRequest extends c.a.c.x.g {

    public final CommentListFetcher owner;

    /**
     * İstek başlıkları fonksiyonu
     *
     * @return İstek başlıklarını içeren Map List döndürür.
     */
    @Override
    public Map<String, String> h() {
        // The Authorization value is read from the owner's clientInfo under R.string.shClientID
        // each time the headers are built.
        Map<String, String> headers = RequestUtils.createHeaders("Content-Type", "application/json; charset=UTF-8", "Authorization", RequestUtils.getStoredValue(this.owner.context, R.string.shClientID, this.owner.clientInfo, this.owner.context));
        // The map from createHeaders must be mutable for this put, which overrides any existing
        // X-Api-Key.
        headers.put("X-Api-Key", "YOUR_API_KEY");
        return headers;
    }

    public CommentSenderRequest(final CommentListFetcher owner, final int method, final String servicePath, final JSONObject jsonValues, final c.a.c.q.b_2 onSuccess, final c.a.c.q.a_2 onFail ) {
        super(method, servicePath, jsonValues, onSuccess, onFail);
        this.owner = owner;
    }
}
