/*
 * Wired by WelmenixReadFragment.setupButtons to its reset button. The tap itself writes no field
 * of the fragment; it only builds and shows a warning dialog from string resources.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Reset button click listener; asks for confirmation before resetting
 */
public final class ResetClickListener implements View.OnClickListener {
    /**
     * dialogHelper and feedback of this fragment are created in setupButtons in the same
     * main-thread pass that attaches this listener, so they exist before any tap can arrive.
     */
    public final WelmenixReadFragment owner;
    public final ImageButton button;

    public ResetClickListener(WelmenixReadFragment owner, ImageButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        owner.appUtils.disableView(button, 300);
        owner.feedback.playMenuFeedback();

        // Cancel dismisses with animation and nothing else; confirm is handed a
        // CounterResetListener holding the owning fragment, which decides what the reset does.
        owner.dialogHelper
            .create(
                owner.context
                    .getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrDikkat
                    ),
                owner.context
                    .getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrWelmenixBilgiSifirlanacak
                    ),
                owner.context
                    .getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swUyari
                    )
            )
            .setCancelButton(
                owner.context
                    .getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnVazgec
                    ),
                SweetAlertDialog::dismissWithAnimation
            )
            .setConfirmButton(
                owner.context
                    .getString(
                        com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.btnEvet
                    ),
                new CounterResetListener(owner)
            )
            .show();
    }
}
