/*
 * Icon tap handler for GroupEditFragment. It plays feedback and disables the tapped cell for 300.
 * It then moves the selected flag from the cell at host.selectedIcon to the tapped one, refreshes
 * the adapter and stores the new index.
 */
package app.ui.group;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.model.WelmenixCounters;

public final class IconClickListener implements ItemClickListener {
    public final GroupEditFragment host;

    public IconClickListener(GroupEditFragment host) { this.host = host; }

    @Override
    public final void onItemClick(View view, int position) {
        host.feedback.playMenuFeedback();
        host.animator.disableView(view, 300);
        WelmenixCounters item = host.iconItems.get(position);

        // The old cell must be cleared before selectedIcon is overwritten below. Tapping the
        // already selected cell clears it and marks it again.
        host.iconItems.get(host.selectedIcon).selected = false;
        item.selected = true;
        host.iconAdapter.notifyDataSetChanged();
        host.selectedIcon = item.index;
    }
}
