/*
 * Confirm button of a dialog in the read fragment: closes the dialog with its animation, then asks
 * the fragment to open the "gitSayfaReklam" page with no extra data.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ConfirmAdPageListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment fragment;

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        fragment.navigateTo("gitSayfaReklam", null);
    }

    public ConfirmAdPageListener(WelmenixReadFragment fragment) {
        this.fragment = fragment;
    }
}
