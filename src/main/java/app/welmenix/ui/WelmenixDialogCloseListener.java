package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dismisses the dialog with animation, then sends "genel" with no parameters to the detail
 * fragment.
 */
public final class WelmenixDialogCloseListener implements SweetAlertDialog.OnSweetClickListener {
    private final WelmenixDetailFragment fragment;

    public WelmenixDialogCloseListener(final WelmenixDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // A null parameter map is passed on as it is.
        fragment.navigate("genel", null);
    }
}
