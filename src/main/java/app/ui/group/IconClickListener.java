package app.ui.group;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.model.WelmenixCounters;

/**
 * Edit-screen icon selection: unmarks the current entry, marks the tapped one and stores its
 * index.
 */
public final class IconClickListener implements ItemClickListener {
    public final GroupEditFragment host;

    public IconClickListener(GroupEditFragment host) { this.host = host; }

    @Override
    public final void onItemClick(View view, int position) {
        GroupEditFragment self = this.host;
        self.feedback.playMenuFeedback();
        self.animator.disableView(view, 300);
        WelmenixCounters item = self.iconItems.get(position);

        // selectedIcon must be a valid index here. loadGroup sets it from the stored icon without
        // a range check.
        self.iconItems.get(self.selectedIcon).enabled = false;
        item.enabled = true;
        self.iconAdapter.notifyDataSetChanged();
        self.selectedIcon = item.count;
    }
}
