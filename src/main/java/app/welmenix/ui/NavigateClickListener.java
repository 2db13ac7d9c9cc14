package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import java.util.HashMap;

/**
 * Opens the detail page of the last saved welmenix if there is one, and the general page otherwise.
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final WelmenixAddFragment fragment;
    public final Button button;

    public NavigateClickListener(WelmenixAddFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // The button is locked for 300 ms so a repeated tap does not navigate twice.
        fragment.buttonHelper.disableButtonTemporarily(button, 300);
        fragment.sfxManager.playButtonFeedback();

        // Kayıt varsa detay sayfasına, yoksa genel sayfaya yönlendiriyoruz
        String action;
        HashMap map;
        // welmenixID is set from a successful insert, so any value above 0 means a saved record. The
        // map carries islem=detay and the id under zkrID.
        if (fragment.welmenixID > 0) {
            action = "detay";
            map = CommonUtils.mapOf("islem", "detay");
            CommonUtils.appendAndPut(CommonUtils.newBuilder(""), fragment.welmenixID, map, "zkrID");
        } else {
            action = "genel";
            // The general page gets no parameters.
            map = null;
        }

        try {
            // Errors thrown by the host are printed and ignored, so the click fails silently.
            fragment.caller.onEvent(action, map);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
