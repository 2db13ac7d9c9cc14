package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the reload dialog: closes the dialog, then resets the counters of the read
 * fragment.
 */
public final class ConfirmReloadListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment fragment;

    public ConfirmReloadListener(WelmenixReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        fragment.resetCounters();
    }
}
