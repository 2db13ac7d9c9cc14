/*
 * Handles the add button: it throttles the button for 300 ms, plays button feedback, then asks the
 * host to run the "ekle" event with no parameters.
 */
package app.ui.group;

import android.view.View;
import android.widget.Button;

public final class AddButtonClick implements View.OnClickListener {
    public final GroupListFragment fragment;
    public final Button button;

    public AddButtonClick(GroupListFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // The throttle call comes before the event is sent, so it acts before the event goes out.
        fragment.animator.disableButtonTemporarily(button, 300);
        fragment.feedback.playButtonFeedback();
        // Exceptions from the host are printed and swallowed, so a failing event leaves the screen
        // as it was.
        try {
            fragment.host.onEvent("ekle", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
