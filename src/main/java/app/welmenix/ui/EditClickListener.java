/*
 * Edit button of the detail screen: disables the button for 300 ms, plays the button sound and
 * asks the fragment to open the "duzenle" page, passing the current record id.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import app.common.CommonUtils;

import java.util.HashMap;

public final class EditClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final ImageButton button;

    public EditClickListener(WelmenixDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        fragment.appUtils.disableView(button, 300);
        fragment.feedback.playButtonFeedback();
        // The map carries islem=duzenle and the current welmenixId under zkrID. welmenixId is not
        // checked here.
        HashMap<String, String> map = new HashMap<>();

        map.put("islem", "duzenle");
        // appendAndPut gets an empty builder and the int id, so the value under zkrID is the id as
        // text.
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), fragment.welmenixId, map, "zkrID");
        fragment.navigate("duzenle", map);
    }
}
