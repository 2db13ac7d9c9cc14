package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button: closes the dialog and navigates to the general page with no parameters.
 */
public final class ConfirmGeneralListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment fragment;

    public ConfirmGeneralListener(WelmenixReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        fragment.navigateTo("genel", null);
    }
}
