package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class AdRetryTask implements Runnable {

    public final SyfReklam adScreen;

    public AdRetryTask(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void run() {
        SyfReklam thisScreen = this.adScreen;
        // The bound is inclusive. Counts 0 through 5 each show the ad, so there are six tries from
        // zero before the error shows.
        if (thisScreen.attemptCount <= 5){
            // reklami gosterime cagir
            thisScreen.showRewardedAd();
            // bir arttir
            thisScreen.attemptCount =  thisScreen.attemptCount + 1;
        } else {
            // deneme hakkı bitti, hatayı görüntüle
            thisScreen.showLoadError();
        }
    }
}
