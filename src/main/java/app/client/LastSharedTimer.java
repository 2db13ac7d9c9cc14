package app.client;

import android.os.CountDownTimer;

/**
 * Zaman aşımı işleyici sınıf
 */
public class LastSharedTimer extends CountDownTimer {

    /**
     * Timeout for a LastSharedLoader. onFinish reads owner.callback at expiry, so a null callback
     * makes the timeout silent.
     */
    public final LastSharedLoader owner;

    /**
     * Zaman aşım sınıfı kurucusu
     * @param millisInFuture Bağlanma süre değeri
     * @param countDownInterval Tetiklenme birimi
     */
    public LastSharedTimer(final LastSharedLoader owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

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
