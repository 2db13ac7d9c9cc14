package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Objects;

public final class ShareWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.ShareCallback holder;

    public ShareWaitListener(WelmenixDetailFragment.ShareCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        WelmenixDetailFragment.ShareCallback holder = this.holder;
        // A null holder throws here, before the dialog is closed.
        Objects.requireNonNull(holder);
        it.dismissWithAnimation();
        // The pending timeout is cancelled before the share task is started again.
        holder.fragment.shareTask.cancelTimeout();
        holder.fragment.shareTask.startTimeout();
    }
}
