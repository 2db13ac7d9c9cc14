package app.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ItemClickListener;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

public final class SharedWelmenixClickListener implements ItemClickListener {
	public final SyfAnasayfa host;

	public SharedWelmenixClickListener(SyfAnasayfa host) {
		this.host = host;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Blocks the row for 300 ms so a double tap cannot open the detail twice.
		host.bilgi.disableView(view, 300);
		// Plays feedback even when the id check below opens nothing.
		host.oturum.playMenuFeedback();
		// position must be inside myPZelements, or get throws.
		int id = host.myPZelements.get(position).id;
		// Ids of 0 or below open nothing. The id travels as the "zkrID" extra.
		if (id > 0) {
			Intent intent = new Intent(host.context, SyfWelmenixPaylasDetay.class);
			intent.putExtra("zkrID", id);
			host.startActivity(intent);
		}
	}
}
