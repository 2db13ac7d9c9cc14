package app.ui.group;

import android.view.View;

import app.callbacks.ItemClickListener;

import java.util.HashMap;

/**
 * Opens a tapped recent welmenix. Position indexes fragment.recentZikirs, so it must match the list
 * the adapter was built with.
 */
public final class RecentWelmenixClick implements ItemClickListener {
    public final WelmenixGroupDetailFragment fragment;

    public RecentWelmenixClick(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        final int zkrId;
        fragment.sound.playMenuFeedback();
        zkrId = fragment.recentZikirs.get(position).id;
        // Ids of zero or below play the feedback sound but navigate nowhere.
        if (zkrId > 0) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("islem", "detay");
            params.put("zkrID", zkrId + "");
            fragment.navigate("gitWelmenix", params);
        }
    }
}
