/*
 * Plays menu feedback and reads the tapped item's id. For a positive id, it sends "gitWelmenix"
 * with islem "detay" and zkrID through the fragment's navigate; an id of zero or less does nothing
 * beyond the sound.
 */
package app.ui.group;

import android.view.View;

import app.callbacks.ItemClickListener;

import java.util.HashMap;

/**
 * Opens a tapped most-used welmenix. Position indexes fragment.mostUsedZikirs, which must be the
 * adapter's list.
 */
public final class TopWelmenixClick implements ItemClickListener {
    public final WelmenixGroupDetailFragment fragment;

    public TopWelmenixClick(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View view, int position) {
        final int zkrId;
        fragment.sound.playMenuFeedback();
        // A position outside mostUsedZikirs throws IndexOutOfBoundsException, which this method
        // does not catch.
        zkrId = fragment.mostUsedZikirs.get(position).id;
        if (zkrId > 0) {
            final HashMap<String, String> params = new HashMap<>();
            params.put("islem", "detay");
            // The id is sent as a decimal string; for example, id 42 becomes "42".
            params.put("zkrID", zkrId + "");
            fragment.navigate("gitWelmenix", params);
        }
    }
}
