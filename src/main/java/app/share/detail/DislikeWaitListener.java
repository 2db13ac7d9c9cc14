/*
 * Wait button handler for the dislike dialog: it closes the dialog and restarts the timeout on
 * whichever loader the owner holds in dislikeTask.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DislikeWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.DislikeCallback parent;

    public DislikeWaitListener(ShareDetailFragment.DislikeCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Cancel any running timer first so startTimeout never leaves two timers running.
        sDialog.dismissWithAnimation();
        // dislikeTask must be set; a null timer only skips the cancel.
        if (parent.owner.dislikeTask.timer != null) {
            parent.owner.dislikeTask.timer.cancel();
        }
        parent.owner.dislikeTask.startTimeout();
    }
}
