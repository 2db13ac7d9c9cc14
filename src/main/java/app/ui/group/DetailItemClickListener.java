package app.ui.group;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.common.CommonUtils;

import java.util.HashMap;

/**
 * Opens a welmenix's page from the group list, sending islem=detay and zkrID to "gitWelmenix". Ids of 0
 * or below are ignored.
 */
public final class DetailItemClickListener implements ItemClickListener {
    public final WelmenixGroupDetailFragment host;

    public DetailItemClickListener(WelmenixGroupDetailFragment host) { this.host = host; }

    @Override
    public final void onItemClick(View view, int position) {
        host.sound.playMenuFeedback();
        int welmenixId = host.groupZikirs.get(position).id;
        // position is used directly as an index into groupZikirs.
        if (welmenixId > 0) {
            HashMap<String, String> payload = CommonUtils.mapOf("islem", "detay");
            payload.put("zkrID", welmenixId + "");
            host.navigate("gitWelmenix", payload);
        }
    }
}
