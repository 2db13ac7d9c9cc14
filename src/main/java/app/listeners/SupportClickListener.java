/*
 * Opens the support screen from the shared welmenix detail page: the tapped icon is disabled for
 * 300 ms and button feedback plays before SyfDestek starts from the page's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

public final class SupportClickListener implements View.OnClickListener {
	public final SyfWelmenixPaylasDetay host;
	public final ImageView button;

	public SupportClickListener(SyfWelmenixPaylasDetay host, ImageView button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		host.helper.disableView(button, 300);
		host.feedback.playButtonFeedback();
		host.startActivity(new Intent(host.context, SyfDestek.class));
	}
}
