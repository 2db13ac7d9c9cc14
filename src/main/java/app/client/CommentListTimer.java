package app.client;

import android.os.CountDownTimer;

/**
 * Zaman aşımı işleyici sınıf
 */
public class CommentListTimer extends CountDownTimer {

    /**
     * Timeout for a CommentListFetcher. onFinish reads owner.callback at expiry, so a null
     * callback makes the timeout silent.
     */
    public final CommentListFetcher owner;

    /**
     * Zaman aşım sınıfı kurucusu
     * @param millisInFuture Bağlanma süre değeri
     * @param countDownInterval Tetiklenme birimi
     */
    public CommentListTimer(final CommentListFetcher owner, long millisInFuture, long countDownInterval) {
        // Both values are in milliseconds. Ticks do nothing, so only the total duration matters.
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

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
        if(this.owner.callback != null) {
            this.owner.callback.onTimeout();
        }
    }
}
