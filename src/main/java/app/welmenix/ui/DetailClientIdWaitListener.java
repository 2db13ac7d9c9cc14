package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm button: closes the dialog, stops the timeout of the current clientIdRequester and then starts
 * it again.
 */
public final class DetailClientIdWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.ClientIdCallback holder;

    public DetailClientIdWaitListener(WelmenixDetailFragment.ClientIdCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        holder.fragment.clientIdRequester.stopTimer();
        holder.fragment.clientIdRequester.startTimer();
    }
}
