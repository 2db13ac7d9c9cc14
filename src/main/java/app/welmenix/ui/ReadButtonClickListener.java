/*
 * Sends WelmenixDetailFragment to the read page for its current welmenix.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import app.common.CommonUtils;

/** Oku butonu tıklama listener'ı */
public final class ReadButtonClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final Button readButton;

    public ReadButtonClickListener(WelmenixDetailFragment fragment, Button readButton) {
        this.fragment = fragment;
        this.readButton = readButton;
    }

    @Override
    public final void onClick(View v) {
        fragment.appUtils.disableButtonTemporarily(readButton, 300);
        fragment.feedback.playButtonFeedback();

        // These keys match what WelmenixReadFragment.setupButtons checks: islem "oku" and a
        // digits-only zkrID.
        HashMap<String, String> params = new HashMap<>();
        params.put("islem", "oku");
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), fragment.welmenixId, params, "zkrID");
        // The page name is the same oku that goes in as islem, and welmenixId is read at tap time,
        // not when the listener was built.
        fragment.navigate("oku", params);
    }
}
