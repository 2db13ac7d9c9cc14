package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Objects;

public final class ConfirmResetListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.RecordDialogHolder holder;

    public ConfirmResetListener(WelmenixDetailFragment.RecordDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        WelmenixDetailFragment.RecordDialogHolder holder = this.holder;
        // A null holder throws here, before the dialog is closed.
        Objects.requireNonNull(holder);
        it.dismissWithAnimation();
        // reset runs before dismiss on the same welmenixRequest.
        holder.fragment.welmenixRequest.reset();
        holder.fragment.welmenixRequest.dismiss();
    }
}
