/*
 * Handles a back tap in the save fragment. The button is disabled for 300 ms and button feedback
 * plays, then a "genel" event carrying the fragment's arguments goes to its listener.
 */
package app.share.detail;

import android.view.View;
import android.widget.Button;

public final class SaveBackClickListener implements View.OnClickListener {
    public final WelmenixSaveFragment owner;
    public final Button button;

    public SaveBackClickListener(WelmenixSaveFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.helper.disableButtonTemporarily(button, 300);

        owner.feedback.playButtonFeedback();

        // An exception from the listener is printed and not rethrown.
        try {
            owner.listener.onEvent("genel", owner.arguments);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
