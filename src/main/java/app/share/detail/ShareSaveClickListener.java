/*
 * Copies the first loaded item of the detail fragment into a string map after throttling the tap
 * and playing feedback, then hands that map to trackEvent under the "kaydet" key.
 */
package app.share.detail;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import app.common.CommonUtils;

public final class ShareSaveClickListener implements View.OnClickListener {
    public final ShareDetailFragment fragment;
    public final Button button;

    public ShareSaveClickListener(ShareDetailFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        fragment.helper.disableView(button, 300);
        fragment.feedback.playButtonFeedback();
        // Keys match what WelmenixSaveFragment reads, and every value is text. Only the first
        // welmenixList entry is used; nothing is saved until the details have loaded.
        if (fragment.items.isEmpty()) return;
        HashMap map = new HashMap<>();
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), fragment.items.get(0).id, map, "zkrID");
        map.put("zkrAdi", fragment.items.get(0).name);
        map.put("zkrAck", fragment.items.get(0).description);
        map.put("zkrNot", fragment.items.get(0).note);
        // Concatenating with "" makes text, e.g. 33 becomes "33", which WelmenixSaveFragment later
        // turns back into a number with Integer.parseInt.
        map.put("sayi", "" + fragment.items.get(0).count);
        map.put("uyari", "" + fragment.items.get(0).warning);
        CommonUtils.appendAndPut(new StringBuilder().append(""), fragment.items.get(0).degree, map, "derece");
        fragment.trackEvent("kaydet", map);
    }
}
