/*
 * On the dialog button, dismisses the dialog and asks the host to open the "genel" page with the
 * fragment's own arguments.
 */
package app.ui.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class RetryDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixListFragment owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        try {
            // owner.arguments is passed on unchanged, and an exception from onEvent is printed
            // rather than rethrown.
            owner.host.onEvent("genel", owner.arguments);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public RetryDialogListener(final WelmenixListFragment owner) {
        this.owner = owner;
    }
}
