/*
 * When tapped, the button goes to the detail fragment's disableView with 300, feedback plays, and
 * trackEvent receives the "yorum" key with the fragment's params, the same order
 * ComplaintClickListener uses.
 */
package app.share.detail;

import android.view.View;
import android.widget.ImageButton;

/**
 * Opens the comment section for the welmenix shown on the detail screen.
 */
public final class CommentClickListener implements View.OnClickListener {
    public final ShareDetailFragment fragment;
    public final ImageButton button;

    public CommentClickListener(ShareDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        fragment.helper.disableView(button, 300);
        fragment.feedback.playButtonFeedback();
        fragment.trackEvent("yorum", fragment.params);
    }
}
