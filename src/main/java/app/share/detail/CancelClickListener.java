package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment.LoadCallback parent;

    public CancelClickListener(ShareDetailFragment.LoadCallback p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        // Dismiss the dialog first, then cancel the pending detail load.
        sDialog.dismissWithAnimation();
        parent.owner.detailLoader.cancel();
    }
}
