/*
 * Handles the delete button on the welmenix detail screen: it briefly disables the button, plays
 * feedback, then opens a confirmation dialog. The listener keeps the host fragment and button it
 * was built with, and reads the fragment's helpers and context on every click.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final ImageButton delBtn;
    public final void onClick(View view) {
        fragment.appUtils.disableView(delBtn, 300);
        fragment.feedback.playButtonFeedback();

        // Nothing is deleted here: cancel only dismisses the dialog, and only the confirm button
        // hands off to WelmenixDeleteConfirmListener.
        fragment.dialogs.create(
                fragment.context.getString(R.string.uyrUyari),
                fragment.context.getString(R.string.uyrIslemSilinecek),
                fragment.context.getString(R.string.swUyari))
                .setCancelButton(fragment.context.getString(R.string.btnVazgec), SweetAlertDialog::dismissWithAnimation)
                .setConfirmButton(fragment.context.getString(R.string.btnEvet), new WelmenixDeleteConfirmListener(fragment)
        ).show();
    }

    /**
     * Both references are final, so one listener serves one button on one fragment.
     */
    public DeleteClickListener(WelmenixDetailFragment host, ImageButton btn) {
        fragment = host;
        delBtn = btn;
    }
}
