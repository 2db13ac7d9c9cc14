/*
 * Confirm handler on a GroupEditFragment dialog. It dismisses the dialog and asks the host to open
 * the detail page, passing islem=detay and the current groupId under grpID.
 */
package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.common.CommonUtils;

import java.util.HashMap;

public final class DetailClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final GroupEditFragment host;

    public DetailClickListener(GroupEditFragment host) { this.host = host; }

    @Override
    public final void onClick(SweetAlertDialog swDialog) {
        swDialog.dismissWithAnimation();
        // The same op string serves as the islem value and as the event name given to openPage.
        String op = "detay";
        HashMap<String, String> params = new HashMap<>();
        params.put("islem", op);
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), host.groupId, params, "grpID");
        host.openPage(op, params);
    }
}
