package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class AdExitDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfReklam adScreen;

    public AdExitDialogListener(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        // Dismisses the dialog, then finishes the ad screen without setting a result, so its
        // caller sees the default cancel.
        dialog.dismissWithAnimation();
        adScreen.finish();
    }
}
