package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button: closes the dialog, stops the timeout of the current clientIdRequester and then starts
 * it again.
 */
public final class ConfirmRefreshListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.RecordDialogHolder holder;

    public ConfirmRefreshListener(WelmenixDetailFragment.RecordDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        WelmenixDetailFragment.RecordDialogHolder holder = this.holder;

        it.dismissWithAnimation();
        holder.fragment.clientIdRequester.stopTimer();
        holder.fragment.clientIdRequester.startTimer();
    }
}
