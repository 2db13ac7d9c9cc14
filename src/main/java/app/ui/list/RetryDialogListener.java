package app.ui.list;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

public final class RetryDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixListFragment owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        WelmenixListFragment owner = this.owner;
        sweetAlertDialog.dismissWithAnimation();
        final HashMap<String, String> arguments = owner.arguments;
        try {
            // Goes back to the "genel" page with the fragment's own arguments. Navigation errors
            // are only logged.
            owner.host.onEvent("genel", arguments);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public RetryDialogListener(final WelmenixListFragment owner) {
        this.owner = owner;
    }
}
