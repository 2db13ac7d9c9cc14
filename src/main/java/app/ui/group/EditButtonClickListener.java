/*
 * Click handler for the group detail page's edit button. It disables the button for 300 and plays
 * feedback, then navigates to duzenle with islem=duzenle and grpID set to the group's id.
 * GroupEditFragment.setupViews checks that same pair before loading.
 */
package app.ui.group;

import android.view.View;
import android.widget.ImageButton;

import app.common.CommonUtils;

import java.util.HashMap;

public final class EditButtonClickListener implements View.OnClickListener {
    public final WelmenixGroupDetailFragment host;
    public final ImageButton editButton;

    public EditButtonClickListener(WelmenixGroupDetailFragment host, ImageButton editButton) {
        this.host = host;
        this.editButton = editButton;
    }

    @Override
    public final void onClick(View view) {
        host.appUtils.disableView(editButton, 300);
        host.sound.playButtonFeedback();
        HashMap<String, String> payload = new HashMap<>();
        payload.put("islem", "duzenle");
        // groupId is written under grpID through CommonUtils. An id of 0 still navigates, and the
        // edit screen then finds no record.
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), host.groupId, payload, "grpID");
        host.navigate("duzenle", payload);
    }
}
