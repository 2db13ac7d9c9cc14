/*
 * Handles a back tap in the comment fragment. The button is disabled for 300 ms and button
 * feedback plays, then a "genel" event goes to the fragment's listener with the fragment's
 * arguments.
 */
package app.share.detail;

import android.view.View;
import android.widget.Button;

public final class CommentBackClickListener implements View.OnClickListener {
    public final CommentFragment owner;
    public final Button button;

    public CommentBackClickListener(CommentFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.helper.disableButtonTemporarily(button, 300);

        owner.feedback.playButtonFeedback();

        // An exception thrown by the listener is printed and not rethrown.
        try {
            owner.listener.onEvent("genel", owner.arguments);
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
