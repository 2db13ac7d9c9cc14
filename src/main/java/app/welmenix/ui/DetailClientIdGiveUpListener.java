package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DetailClientIdGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.ClientIdCallback holder;

    public DetailClientIdGiveUpListener(WelmenixDetailFragment.ClientIdCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        // The request is cancelled before the timer is stopped on the same clientIdRequester.
        holder.fragment.clientIdRequester.cancelRequest();
        holder.fragment.clientIdRequester.stopTimer();
    }
}
