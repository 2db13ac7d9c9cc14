/*
 * Handles the close button on the reminder form: it briefly disables the button, plays click
 * feedback, builds a params map and passes it to the form's navigator under the event name
 * "detay".
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

import app.common.CommonUtils;

import java.util.HashMap;

/**
 * Returns to the detail screen for the same welmenix, sending action "detay" with welmenixId under
 * "zkrID".
 */
public final class CloseButtonListener implements View.OnClickListener {
    private final WelmenixReminderFragment form;
    private final Button button;

    public CloseButtonListener(final WelmenixReminderFragment form, final Button button) {
        this.form = form;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        form.animator.disableButtonTemporarily(button, 300);
        form.clickSound.playButtonFeedback();
        HashMap<String, String> params = new HashMap<>();
        params.put("islem", "detay");
        String key = "zkrID";
        CommonUtils.appendAndPut(CommonUtils.newBuilder(""), form.welmenixId, params, key);
        try {
            // If the navigator throws, the exception is printed and dropped, and the click ends
            // with nothing else done.
            form.navigator.onEvent("detay", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
