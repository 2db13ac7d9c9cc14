/*
 * Wait button handler for the like dialog: it closes the dialog and restarts the timeout on
 * whichever loader the owner holds in likeTask.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class LikeWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.LikeCallback parent;

    public LikeWaitListener(ShareDetailFragment.LikeCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Cancel any running timer first so startTimeout never leaves two timers running.
        sDialog.dismissWithAnimation();
        // likeTask must be set; a null timer only skips the cancel.
        if (parent.owner.likeTask.timer != null) {
            parent.owner.likeTask.timer.cancel();
        }
        parent.owner.likeTask.startTimeout();
    }
}
