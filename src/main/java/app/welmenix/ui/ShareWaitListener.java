/*
 * Wait button of the share timeout dialog: closes the dialog, then cancels and restarts the share
 * task's timeout, so the waiting period starts over.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ShareWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.ShareCallback holder;

    public ShareWaitListener(WelmenixDetailFragment.ShareCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        holder.fragment.shareTask.cancelTimeout();
        holder.fragment.shareTask.startTimeout();
    }
}
