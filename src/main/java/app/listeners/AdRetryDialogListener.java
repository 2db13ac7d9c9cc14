/*
 * Dialog button handler for retrying the ad. It dismisses the dialog, resets the attempt counter
 * and asks the ad screen to load again.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class AdRetryDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfReklam adScreen;

    public AdRetryDialogListener(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // attemptCount is the counter AdRetryTask checks against its limit, so zeroing it first
        // restores the full allowance before loadAd runs.
        adScreen.attemptCount = 0;
        adScreen.loadAd();
    }
}
