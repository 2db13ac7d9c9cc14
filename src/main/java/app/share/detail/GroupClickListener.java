/*
 * Toggles a group's selected flag when its row is tapped, then redraws the list. A row whose group
 * id is zero or below stays as it is.
 */
package app.share.detail;

import android.view.View;

import app.model.WelmenixGroup;

public final class GroupClickListener implements app.callbacks.ItemClickListener {
    public final WelmenixSaveFragment owner;

    public GroupClickListener(WelmenixSaveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Feedback plays on every tap, even on items that cannot be toggled.
        owner.feedback.playMenuFeedback();
        WelmenixGroup item = owner.groups.get(pos);
        if (item.id > 0) {
            item.selected = !item.selected;
            // notifyDataSetChanged rebinds every row, so the new selection state shows at once.
            owner.adapter.notifyDataSetChanged();
        }
    }
}
