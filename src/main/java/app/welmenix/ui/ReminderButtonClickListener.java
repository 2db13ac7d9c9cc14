/*
 * Handles the reminder button on the detail screen: it disables the button, plays feedback, builds
 * the same params shape the close button uses and asks the detail fragment to navigate to
 * "hatirlat".
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.ImageButton;

import app.common.CommonUtils;

import java.util.HashMap;

/**
 * Sends the "hatirlat" request with action "detay" and the current welmenix id under "zkrID".
 */
public final class ReminderButtonClickListener implements View.OnClickListener {
    private final WelmenixDetailFragment detailFragment;
    private final ImageButton button;

    public ReminderButtonClickListener(WelmenixDetailFragment detailFragment, ImageButton button) {
        this.detailFragment = detailFragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        detailFragment.appUtils.disableView(button, 300);
        detailFragment.feedback.playButtonFeedback();
        HashMap<String, String> params = new HashMap<>();
        params.put("islem", "detay");
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), detailFragment.welmenixId, params, "zkrID");
        // No exception is caught here, so a throw from navigate propagates out of onClick.
        detailFragment.navigate("hatirlat", params);
    }
}
