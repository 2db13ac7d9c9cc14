/*
 * On a click on the insert screen, picks "detay" once an insert has set groupId, otherwise
 * "genel", and hands the choice to the host's onEvent.
 */
package app.ui.group;

import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import java.util.HashMap;

public final class GroupOpenRequestClickListener implements View.OnClickListener {
    public final GroupInsertFragment owner;
    public final Button button;
    
    @Override
    public final void onClick(View view) {
        owner.animator.disableButtonTemporarily(button, 300);
        owner.feedback.playButtonFeedback();
        String page = "genel";
        HashMap params = null;
        // groupId stays zero until GroupInsertClickListener stores a positive row id. For example,
        // after row 7 is inserted, the params hold islem=detay plus grpID built from 7.
        if (owner.groupId > 0) {
            page = "detay";
            params = CommonUtils.mapOf("islem", "detay");
            CommonUtils.appendAndPut(CommonUtils.newBuilder(""), owner.groupId, params, "grpID");
        }
        // An exception thrown by the host's onEvent is printed and not rethrown.
        try {
            owner.host.onEvent(page, params);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public GroupOpenRequestClickListener(final GroupInsertFragment owner, final Button button) {
        this.owner = owner;
        this.button = button;
    }
}
