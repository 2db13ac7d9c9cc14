/*
 * Dismisses the dialog with animation, then sends a "kapat" event with null data to the save
 * fragment's listener. An exception from the listener is only printed.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class SaveCloseDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixSaveFragment owner;

    public SaveCloseDialogListener(WelmenixSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();

        try {
            owner.listener.onEvent("kapat", null);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
