/*
 * Closes the payment screen from its close icon: the icon is disabled for 300 ms and button
 * feedback plays before the activity finishes.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

public final class CloseClickListener implements View.OnClickListener {
	public final SyfOdeme host;
	public final ImageView button;

	public CloseClickListener(SyfOdeme host, ImageView button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		host.helper.disableView(button, 300);
		host.messageHelper.playButtonFeedback();
		host.finish();
	}
}
