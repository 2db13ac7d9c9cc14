/*
 * Dialog button handler for the ad screen: it dismisses the dialog with its animation, then
 * finishes the SyfReklam activity so the ad screen closes.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class AdCloseDialogListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfReklam adScreen;

    public AdCloseDialogListener(SyfReklam adScreen){
        this.adScreen = adScreen;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // ekrani kapat
        adScreen.finish();
    }
}
