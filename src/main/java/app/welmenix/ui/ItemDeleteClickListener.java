/*
 * Handles a delete tap on a reminder row of WelmenixReminderFragment by asking for confirmation
 * before anything is removed. Cancel only dismisses the dialog; confirm hands off to
 * ReminderDeleteConfirmListener.
 */
package app.welmenix.ui;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callbacks.ItemClickListener;

public final class ItemDeleteClickListener implements ItemClickListener {
    public final WelmenixReminderFragment owner;

    public ItemDeleteClickListener(WelmenixReminderFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View v, int position) {
        // The id is read now and handed to the confirm listener, so the choice no longer depends
        // on the list position still pointing at the same reminder when the user confirms.
        int id = owner.reminders.get(position).id;
        // Rows with an id of 0 or less get no dialog at all.
        if (id > 0) {
            owner.alertHelper
                .create(
                    owner.context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrUyari),
                    owner.context
                        .getString(
                            com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.uyrIslemSilinecek
                        ),
                    owner.context.getString(com.lorrirex.zikirmatikpro.zikirmatikpro.R.string.swUyari)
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
                    new ReminderDeleteConfirmListener(owner, id)
                )
                .show();
        }
    }
}
