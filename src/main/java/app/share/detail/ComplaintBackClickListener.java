package app.share.detail;

import android.view.View;
import android.widget.Button;

/**
 * Passes "genel" with the fragment's own parameters map.
 */
public final class ComplaintBackClickListener implements View.OnClickListener {
	public final ComplaintFragment host;
	public final Button button;

	public ComplaintBackClickListener(ComplaintFragment host, Button button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		host.helper.disableButtonTemporarily(button, 300);
		host.feedback.playButtonFeedback();
		// Passes the same map object, not a copy.
		// Any exception, including a null listener, is only logged.
		try {
			host.listener.onEvent("genel", host.arguments);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
