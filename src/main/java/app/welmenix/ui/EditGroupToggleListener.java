/*
 * Toggles the selected flag of a tapped group in WelmenixEditFragment's group list, then redraws
 * the list.
 */
package app.welmenix.ui;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.model.WelmenixGroup;

public final class EditGroupToggleListener implements ItemClickListener {
    public final WelmenixEditFragment owner;

    public EditGroupToggleListener(WelmenixEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View v, int position) {
        owner.sfxManager.playMenuFeedback();

        WelmenixGroup obj = owner.grupBilgiler.get(position);
        // Groups with an id of 0 or less only get the playMenuFeedback call; their selection never
        // changes.
        if (obj.id > 0) {
            obj.selected = !obj.selected;
            owner.grupAdapter.notifyDataSetChanged();
        }
    }
}
