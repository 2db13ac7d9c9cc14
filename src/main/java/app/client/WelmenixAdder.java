package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

/**
 * Sunucuya zikri ekleme isteği gönderen sınıf
 */
public class WelmenixAdder {

    public final AppUtils networkChecker = new AppUtils();
    /**
     * Not final: requests read clientInfo when building headers, so a replacement takes effect on
     * their next build.
     */
    public SharedPrefs clientInfo = new SharedPrefs();

    // Bağlam, istekten dönen sonuç ve istek işlemini uygun iş parçacığına alma
    public final Context context;
    public final DataLoadListener callback;

    // Servis adresi ve gönderilecek welmenix bilgileri
    public String url;
    public String welmenixName;
    public String description;
    public String note;
    /**
     * count, warningCount and degree are stored as given, and nothing here checks their range.
     */
    public int count;
    public int warningCount;
    public int degree;

    // Bağlantı zaman aşımı
    public CountDownTimer timer;

    public RequestManager requestManager;

    /**
     * Welmenix ekleme isteğini yapan sınıf kurucusu
     *
     * @param context     Bağlam
     * @param callback    İstekten dönen sonucu ve işlemi uygun iş parçacığına alma
     * @param welmenixName   Welmenix isim
     * @param description Welmenix açıklama
     * @param note        Welmenix notu
     * @param count       Welmenix tekrar sayısı
     * @param warningCount Uyarı sayısı
     * @param degree      Welmenix derecesi
     */
    public WelmenixAdder(final Context context, final DataLoadListener callback, final String welmenixName, final String description, final String note, final int count, final int warningCount, final int degree) {

        super();
        this.context = context;
        this.callback = callback;
        this.welmenixName = welmenixName;
        this.description = description;
        this.note = note;
        this.count = count;
        this.warningCount = warningCount;
        this.degree = degree;
        // R.string.apiServerUrl must end with a slash. A base ending in "api/" yields
        // "api/welmenix/ekle".
        this.url = context.getResources().getString(R.string.apiServerUrl) + "welmenix/ekle";
    }

    /**
     * 1 dakikalık zaman aşımını başlatan fonksiyon
     */
    public void startTimeout() {

        // 60000 ms in 1000 ms steps gives 60 empty ticks. The timer posts to the Looper of the
        // creating thread, so call this from such a thread.
        this.timer = new CountDownTimer(60000, 1000L) {

            /**
             * Her saniyede bir tetiklenen fonksiyon
             *
             * @param millisUntilFinished  Sonlanma için kalan süre
             */
            @Override
            public void onTick(long millisUntilFinished) {
            }

            /**
             * Süre sonuna gelince tetiklenen fonksiyon
             */
            @Override
            public void onFinish() {
                // The callback is read at expiry. If it is null, nothing happens.
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        }.start();
    }

    /**
     * Zaman aşımını iptal eden fonksiyon
     */
    public void cancelTimeout() {
        // The null check lets this be called before startTimeout. Cancelling stops onFinish from
        // firing, but only for the timer currently held.
        if (this.timer != null) {
            this.timer.cancel();
        }
    }
}
