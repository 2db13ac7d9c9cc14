package app.welmenix.ui;

import android.os.CountDownTimer;

import app.client.WelmenixAdder;
import app.network.RequestManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Give-up button of the share timeout dialog: stops the pending request, the timer and the timeout of
 * the share task.
 */
public final class ShareGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixDetailFragment.ShareCallback holder;

    public ShareGiveUpListener(WelmenixDetailFragment.ShareCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(SweetAlertDialog it) {
        it.dismissWithAnimation();
        WelmenixAdder shareTask = holder.fragment.shareTask;
        RequestManager pendingRequest = shareTask.requestManager;

        // Bekleyen paylaşım isteğini iptal ediyoruz
        if (pendingRequest != null) {
            // The pending request is cancelled using the "ReqGetWelmenixPaylas" tag.
            pendingRequest.cancelRequests("ReqGetWelmenixPaylas");
        }

        // timer can be null when no countdown was created, so it is checked first.
        CountDownTimer timer = shareTask.timer;

        if (timer != null) {
            timer.cancel();
        }

        // Runs even when there was no request or timer.
        holder.fragment.shareTask.cancelTimeout();
    }
}
