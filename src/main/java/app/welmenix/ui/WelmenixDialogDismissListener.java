package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Dismisses the dialog and then sends the "genel" request.
 */
public final class WelmenixDialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
    private final WelmenixDetailFragment fragment;

    public WelmenixDialogDismissListener(final WelmenixDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // params is null here, so navigate has to accept a missing parameter map.
        fragment.navigate("genel", null);
    }
}
