/*
 * Gives up on a pending like. After the dialog is dismissed, it cancels the like loader's requests
 * under the like tag and then its timer. Each one is null-checked, so a loader that never created
 * them is skipped.
 */
package app.share.detail;

import app.client.LikeLoader;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class LikeGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.LikeCallback parent;

    public LikeGiveUpListener(ShareDetailFragment.LikeCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        LikeLoader lt = parent.owner.likeTask;
        if (lt.requestManager != null) {
            lt.requestManager.cancelRequests("ReqGetWelmenixPayWelmenixEkleLike");
        }
        if (lt.timer != null) {
            lt.timer.cancel();
        }
    }
}
