package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Closes the error dialog and sends "genel" to the activity with no parameters.
 */
public final class GeneralDialogClick implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixGroupDetailFragment fragment;

    public GeneralDialogClick(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        fragment.navigate("genel", null);
    }
}
