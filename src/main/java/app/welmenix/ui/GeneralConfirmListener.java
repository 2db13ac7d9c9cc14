/*
 * Confirm handler that closes its dialog and asks WelmenixDetailFragment to navigate to the genel
 * page with no parameters.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class GeneralConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment owner;

    public GeneralConfirmListener(WelmenixDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        owner.navigate("genel", null);
    }
}
