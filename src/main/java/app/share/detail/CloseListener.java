/*
 * Closes the dialog with its animation, then sends the share detail fragment a "kapat" tracking
 * event with no extra data.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CloseListener implements SweetAlertDialog.OnSweetClickListener {
    public final ShareDetailFragment parent;

    public CloseListener(ShareDetailFragment p) {
        parent = p;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        parent.trackEvent("kapat", null);
    }
}
