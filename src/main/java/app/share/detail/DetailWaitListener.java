/*
 * Dismisses the dialog, then cancels and starts again the detail loader's timeout, in that order,
 * so the pending detail load is given a fresh timeout period.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DetailWaitListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.DetailCallback parent;

    public DetailWaitListener(ShareDetailFragment.DetailCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        parent.owner.detailLoader.cancelTimeout();
        parent.owner.detailLoader.startTimeout();
    }
}
