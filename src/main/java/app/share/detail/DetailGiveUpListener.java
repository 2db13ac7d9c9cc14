/*
 * Give-up button handler for the detail-load dialog: it closes the dialog and stops the owning
 * fragment's detail load through the callback's owner.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DetailGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.DetailCallback parent;

    public DetailGiveUpListener(ShareDetailFragment.DetailCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Dismiss the dialog first, then cancel the pending detail load.
        sDialog.dismissWithAnimation();
        // detailLoader must already be set on the owner, or this throws NullPointerException.
        parent.owner.detailLoader.cancel();
    }
}
