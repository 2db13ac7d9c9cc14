package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

import java.util.Objects;

public final class AdRetryDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfReklam adScreen;

    public AdRetryDialogListener(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        SyfReklam thisScreen = this.adScreen;
        Objects.requireNonNull(thisScreen);
        dialog.dismissWithAnimation();
        // Resetting to 0 before loadAd restores the full budget, because AdRetryTask shows the ad
        // while attemptCount is at most 5.
        thisScreen.attemptCount = 0;
        thisScreen.loadAd();
    }
}
