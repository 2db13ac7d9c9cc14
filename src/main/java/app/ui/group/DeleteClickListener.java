/*
 * On a tap of the delete button, it throttles the button for 300 ms, plays feedback and shows a
 * warning dialog. Cancel only dismisses the dialog, and confirm hands control to
 * DeleteGroupClickListener with the same fragment. Nothing is deleted in this class itself.
 */
package app.ui.group;

import android.view.View;
import android.widget.ImageButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final WelmenixGroupDetailFragment fragment;
    public final ImageButton button;

    public DeleteClickListener(WelmenixGroupDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        fragment.appUtils.disableView(button, 300);
        fragment.sound.playButtonFeedback();
        // Every label comes from getString on the fragment, which needs the fragment to be
        // attached to its activity when the tap arrives.
        fragment.dialogHelper.create(fragment.getString(R.string.uyrUyari), fragment.getString(R.string.uyrIslemSilinecek), fragment.getString(R.string.swUyari))
                .setCancelButton(fragment.getString(R.string.btnVazgec), SweetAlertDialog::dismissWithAnimation)
                .setConfirmButton(fragment.getString(R.string.btnEvet), new DeleteGroupClickListener(fragment)).show();
    }
}
