package app.listeners;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

import java.util.Objects;

public final class AdExitDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfReklam adScreen;

    public AdExitDialogListener(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Activity thisScreen = this.adScreen;
        Objects.requireNonNull(thisScreen);
        // Dismisses the dialog, then finishes the ad screen without setting a result, so its
        // caller sees the default cancel.
        dialog.dismissWithAnimation();
        thisScreen.finish();
    }
}
