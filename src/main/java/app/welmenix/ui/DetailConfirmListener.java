/*
 * Runs when the user confirms a SweetAlert dialog shown by WelmenixEditFragment, and hands
 * navigation back to that fragment.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.HashMap;

import app.common.CommonUtils;

/**
 * Dismisses the dialog, then opens the detail page for the same welmenix.
 */
public final class DetailConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixEditFragment owner;

    public DetailConfirmListener(WelmenixEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();

        HashMap<String, String> params =
            new HashMap<>();
        params.put("islem", "detay");
        // The id goes in under the key zkrID through CommonUtils, next to islem set to detay, and
        // the whole map is passed to the fragment's navigate.
        CommonUtils.appendAndPut(
            CommonUtils.newBuilder(""), owner.welmenixID, params, "zkrID"
        );
        owner.navigate("detay", params);
    }
}
