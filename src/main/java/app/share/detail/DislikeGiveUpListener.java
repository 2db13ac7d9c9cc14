/*
 * Gives up on a pending dislike. After the dialog is dismissed, it cancels the dislike loader's
 * requests under the dislike tag and then its timer. Each one is null-checked, so a loader that
 * never made them is skipped.
 */
package app.share.detail;

import app.client.DislikeLoader;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DislikeGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.DislikeCallback parent;

    public DislikeGiveUpListener(ShareDetailFragment.DislikeCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        DislikeLoader dt = parent.owner.dislikeTask;
        if (dt.requestManager != null) {
            dt.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleDislike");
        }
        if (dt.timer != null) {
            dt.timer.cancel();
        }
    }
}
