package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

/**
 * Sunucuya şikayet ekleme isteği gönderen sınıf
 */
public class ComplaintSender {

    public final AppUtils networkChecker = new AppUtils();
    public final SharedPrefs clientInfo = new SharedPrefs();

    // Bağlam, istekten dönen sonuç ve istek işlemini uygun iş parçacığına alma
    public final Context context;
    public final DataLoadListener callback;

    // Servis adresi
    public String url;

    public int welmenixId;
    public String comment;

    // Bağlantı zaman aşımı
    public CountDownTimer timer;

    public RequestManager requestManager;

    /**
     * Şikayeti gönderen sınıfın kurucusu
     *
     * @param context     Bağlam
     * @param callback    İstekten dönen sonucu ve işlemi uygun iş parçacığına alma
     * @param welmenixId  Welmenix kimliği
     * @param comment     Şikayet metni
     */
    public ComplaintSender(final Context context, final DataLoadListener callback, final int welmenixId, final String comment) {
        super();
        this.context = context;
        this.callback = callback;
        this.welmenixId = welmenixId;
        this.comment = comment;
        // The path is appended directly, so R.string.apiServerUrl must end with a slash. A base
        // ending in "api/" gives "api/sikayet/ekle".
        this.url = context.getResources().getString(R.string.apiServerUrl) + "sikayet/ekle";
    }

    /**
     * 1 dakikalık zaman aşımını başlatan fonksiyon
     */
    public void startTimeout() {

        // 60000 ms with a 1000 ms interval gives 60 ticks. onTick is empty, so only onFinish has
        // an effect. CountDownTimer posts to the Looper of the creating thread, so call this on a
        // Looper thread; onFinish runs there.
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
                // The callback is read when the timer ends. If it is null, the timeout passes
                // silently.
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        }.start();
    }
}
