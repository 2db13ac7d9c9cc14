/*
 * On a tap, disableView gets the button and 300, button feedback plays, then trackEvent is called
 * with the "sikayet" key and the detail fragment's params; nothing else is sent here.
 */
package app.share.detail;

import android.view.View;
import android.widget.Button;

/**
 * Opens the complaint section for the welmenix shown on the detail screen.
 */
public final class ComplaintClickListener implements View.OnClickListener {
    public final ShareDetailFragment fragment;
    public final Button button;

    public ComplaintClickListener(ShareDetailFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        fragment.helper.disableView(button, 300);
        fragment.feedback.playButtonFeedback();
        fragment.trackEvent("sikayet", fragment.params);
    }
}
