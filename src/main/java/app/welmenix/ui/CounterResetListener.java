package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button of the reset and saved dialogs: closes the dialog, resets the counters of the read
 * fragment.
 */
public final class CounterResetListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment fragment;

    public CounterResetListener(WelmenixReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        fragment.resetCounters();
    }
}
