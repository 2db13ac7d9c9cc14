/*
 * Dismisses the dialog with animation, then sends a "kapat" event with null data to the comment
 * fragment's listener. An exception from that listener is printed and not passed on.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CommentCloseDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final CommentFragment owner;

    public CommentCloseDialogListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();

        try {
            owner.listener.onEvent("kapat", null);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
