package app.ui.group;

import android.view.View;

import app.adapter.GroupAdapter;
import app.callbacks.ItemClickListener;

import java.util.HashMap;

/**
 * Opens a group's detail. Position indexes the adapter's list (the filtered one while a search is
 * active), and the view is disabled for 200 ms against double taps.
 */
public final class GroupItemClick implements ItemClickListener {
    public final GroupListFragment fragment;

    public GroupItemClick(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        final int grpId;
        fragment.animator.disableView(view, 200);
        fragment.feedback.playMenuFeedback();
        grpId = ((GroupAdapter) fragment.groupRecycler.getAdapter()).items.get(position).id;
        // Ids of zero or below send nothing. A failing host handler is only logged.
        if (grpId > 0) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("islem", "detay");
            params.put("grpID", grpId + "");
            try {
                fragment.host.onEvent("detay", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
