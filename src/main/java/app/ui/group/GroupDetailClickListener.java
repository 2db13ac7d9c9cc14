/*
 * Chooses which page a button on the group edit screen opens: "detay" for a stored group,
 * otherwise "genel".
 */
package app.ui.group;

import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import java.util.HashMap;

public final class GroupDetailClickListener implements View.OnClickListener {
    public final GroupEditFragment owner;
    public final Button button;
    
    @Override
    public final void onClick(View view) {
        // The button is disabled for 300 ms, so a quick double tap produces one click.
        owner.animator.disableButtonTemporarily(button, 300);
        owner.feedback.playButtonFeedback();
        String page = "genel";
        HashMap params = null;
        // A groupId of zero or less keeps "genel" with null params. Otherwise the params hold
        // "islem"="detay", and CommonUtils.appendAndPut adds the groupId under "grpID".
        if (owner.groupId > 0) {
            page = "detay";
            params = CommonUtils.mapOf("islem", "detay");
            CommonUtils.appendAndPut(CommonUtils.newBuilder(""), owner.groupId, params, "grpID");
        }
        owner.openPage(page, params);
    }
    
    public GroupDetailClickListener(final GroupEditFragment owner, final Button button) {
        this.owner = owner;
        this.button = button;
    }
}
