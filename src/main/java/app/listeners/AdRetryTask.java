/*
 * Runnable that tries to show the rewarded ad while attempts remain, and shows the load error once
 * they run out.
 */
package app.listeners;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class AdRetryTask implements Runnable {

    public final SyfReklam adScreen;

    public AdRetryTask(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void run() {
        // Values 0 through 5 pass, so six attempts run. For example, attemptCount 5 shows the ad
        // and becomes 6, and the next run shows the error instead.
        if (adScreen.attemptCount <= 5){
            // reklami gosterime cagir
            adScreen.showRewardedAd();
            // bir arttir
            adScreen.attemptCount =  adScreen.attemptCount + 1;
        } else {
            // deneme hakkı bitti, hatayı görüntüle
            adScreen.showLoadError();
        }
    }
}
