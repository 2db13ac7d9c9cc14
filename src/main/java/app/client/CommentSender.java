package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

/**
 * Sunucuya yorum ekleme isteği gönderen sınıf
 */
public class CommentSender {

    // Bağlam, istekten dönen sonuç ve istek işlemini uygun iş parçacığına alma
    public final Context context;
    public final DataLoadListener callback;

    // Log tutma ve yönetim bilgileri arama
    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs clientInfo = new SharedPrefs();

    // Servis adresi
    public String url;

    public int welmenixId;
    public String comment;

    public CountDownTimer timer;

    public RequestManager requestManager;

    /**
     * Yorumu gönderen sınıfın kurucusu
     *
     * @param context     Bağlam
     * @param callback    İstekten dönen sonucu ve işlemi uygun iş parçacığına alma
     * @param welmenixId  Welmenix kimliği
     * @param comment     Yorum metni
     */
    public CommentSender(final Context context, final DataLoadListener callback, final int welmenixId, final String comment) {
        super();
        this.context = context;
        this.callback = callback;
        this.welmenixId = welmenixId;
        this.comment = comment;
        // The base from R.string.apiServerUrl must end with a slash. For example, a base ending in
        // "api/" yields "api/yorum/ekle".
        this.url = context.getResources().getString(R.string.apiServerUrl) + "yorum/ekle";
    }

    /**
     * 1 dakikalık zaman aşımını başlatan fonksiyon
     */
    public void startTimeout() {

        // 60000 ms in 1000 ms steps gives 60 empty ticks, and only the end matters. The timer
        // posts to the Looper of the calling thread, so start it from a thread that has one.
        this.timer = new CountDownTimer(60000, 1000L) {

            /**
             * Her saniyede bir tetiklenen fonksiyon
             *
             * @param millisUntilFinished  Sonlanma için kalan süre
             */
            @Override
            public void onTick(long millisUntilFinished) { }

            /**
             * Süre sonuna gelince tetiklenen fonksiyon
             */
            @Override
            public void onFinish() {
                // The callback is checked at expiry. A null callback makes the timeout do nothing.
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        }.start();
    }
}
