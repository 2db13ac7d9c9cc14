package app.client;

import android.content.Context;
import android.os.CountDownTimer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import app.callbacks.DataLoadListener;
import app.network.RequestManager;
import app.util.AppUtils;
import app.util.SharedPrefs;

/**
 * Sunucudan yapılan welmenix listesini istek sınıfı
 */
public class WelmenixListFetcher {

    // Bağlam, istekten dönen sonuç ve istek işlemini uygun iş parçacığına alma
    public final Context context;
    public final DataLoadListener callback;

    // Log tutma ve yönetim bilgileri arama
    public final AppUtils networkChecker = new AppUtils();
    /**
     * clientInfo is not final. Requests read it at header time, so reassigning it changes their
     * Authorization value.
     */
    public SharedPrefs clientInfo = new SharedPrefs();

    // Servis adresi
    public String url;
    public int countryId;
    public int page;
    /**
     * countryId, page and limit are kept as given, with no range check here.
     */
    public int limit;

    // Bağlantı zaman aşımı
    public CountDownTimer timer;

    public RequestManager requestManager;

    /**
     * Sunucudan zikirleri getiren sınıfın kurucusu
     *
     * @param context  Bağlam
     * @param callback İstekten dönen sonucu ve işlemi uygun iş parçacığına alma
     */
    public WelmenixListFetcher(final Context context, final DataLoadListener callback, final int countryId, final int page, final int limit) {
        super();
        this.context = context;
        this.callback = callback;
        // Needs a trailing slash on R.string.apiServerUrl. A base ending in "api/" gives
        // "api/welmenix/liste".
        this.url = context.getResources().getString(R.string.apiServerUrl) + "welmenix/liste";
        this.countryId = countryId;
        this.page = page;
        this.limit = limit;
    }

    /**
     * 1 dakikalık zaman aşımını başlatan fonksiyon
     */
    public void startTimeout() {

        // 60000 ms with 1000 ms steps gives 60 empty ticks. The timer posts to the Looper of the
        // creating thread, where onFinish also runs.
        this.timer = new CountDownTimer(60000, 1000L) {

            /**
             * Her saniyede bir tetiklenen fonksiyon
             *
             * @param millisUntilFinished  Sonlanma için kalan süre.
             */
            @Override
            public void onTick(long millisUntilFinished) { }

            /**
             * Süre sonuna gelince tetiklenen fonksiyon
             */
            @Override
            public void onFinish() {
                // Checked at expiry. A null callback makes the timeout a no-op.
                if (callback != null) {
                    callback.onTimeout();
                }
            }
        }.start();
    }
}
