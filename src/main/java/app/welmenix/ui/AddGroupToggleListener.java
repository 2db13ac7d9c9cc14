/*
 * Group list click handler of the add screen: plays the menu sound, flips the selected flag of the
 * group at the clicked position and redraws the list.
 */
package app.welmenix.ui;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.model.WelmenixGroup;

public final class AddGroupToggleListener implements ItemClickListener {
    public final WelmenixAddFragment fragment;

    public AddGroupToggleListener(WelmenixAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        fragment.sfxManager.playMenuFeedback();
        WelmenixGroup group = fragment.grupBilgiler.get(position);

        // Geçerli bir grup ise seçim durumunu tersine çeviriyoruz
        if (group.id > 0) {
            // SaveWelmenixClickListener later reads this same flag in grupBilgiler to choose which
            // group ids to save.
            group.selected = !group.selected;
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
