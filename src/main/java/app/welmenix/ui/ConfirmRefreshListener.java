package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button: closes the dialog, dismisses the current welmenixRequest and then retries it. The
 * retry comes after the dismiss.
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
        holder.fragment.welmenixRequest.dismiss();
        holder.fragment.welmenixRequest.retry();
    }
}
