/*
 * Confirm handler for WelmenixReminderFragment that closes the dialog and sends a genel event to
 * the host navigator.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class HomeConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReminderFragment owner;

    public HomeConfirmListener(WelmenixReminderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        // A failing navigator call is only logged, so the dialog is gone but the screen stays put.
        try {
            owner.navigator.onEvent("genel", null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
