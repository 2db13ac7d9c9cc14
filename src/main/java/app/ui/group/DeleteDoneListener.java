/*
 * Dismisses the given dialog with its animation, plays button feedback and sends the "genel"
 * command through the fragment's navigate, which prints and swallows any failure.
 */
package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DeleteDoneListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixGroupDetailFragment fragment;

    public DeleteDoneListener(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        fragment.sound.playButtonFeedback();
        fragment.navigate("genel", null);
    }
}
