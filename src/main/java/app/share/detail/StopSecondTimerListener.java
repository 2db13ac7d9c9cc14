package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class StopSecondTimerListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.SecondTimerCallback parent;

    public StopSecondTimerListener(ShareDetailFragment.SecondTimerCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Cancel any running timer first so startTimeout never leaves two timers running.
        sDialog.dismissWithAnimation();
        if (parent.owner.dislikeTask.timer != null) {
            parent.owner.dislikeTask.timer.cancel();
        }
        parent.owner.dislikeTask.startTimeout();
    }
}
