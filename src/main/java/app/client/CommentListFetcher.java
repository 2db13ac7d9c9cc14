package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

/**
 * Sunucuya yorumlar getirme isteği gönderen sınıf
 */
public class CommentListFetcher {

    /**
     * clientInfo is final, so the Authorization source used by requests built on this owner cannot
     * be swapped.
     */
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs clientInfo = new SharedPrefs();

    // Bağlam, istekten dönen sonuç ve istek işlemini uygun iş parçacığına alma
    public final Context context;
    public final DataLoadListener callback;

    // Servis adresi
    public String url;

    // Bağlantı zaman aşımı
    public CountDownTimer timer;

    public RequestManager requestManager;

    /**
     * welmenixId, page and limit are stored as given, and no range check is made here.
     */
    public int welmenixId;
    public int page;
    public int limit;


    /**
     * Yorumları getiren sınıfın kurucusu
     *
     * @param context  Bağlam
     * @param callback İstekten dönen sonucu ve işlemi uygun iş parçacığına alma
     */
    public CommentListFetcher(final Context context, final DataLoadListener callback, final int welmenixId, final int page, final int limit) {
        super();
        this.context = context;
        this.callback = callback;
        // Appended directly, so R.string.apiServerUrl needs a trailing slash. A base ending in
        // "api/" gives "api/yorum/liste".
        this.url = context.getResources().getString(R.string.apiServerUrl) + "yorum/liste";
        this.welmenixId = welmenixId;
        this.page = page;
        this.limit = limit;
    }
}
