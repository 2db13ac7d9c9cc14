/*
 * Reloads the home screen's welmenix list from the local tbzkr table and switches the screen
 * between the list and its empty-state view. At most five rows are read, ordered by zkrDrc then
 * zkrAdi. The DAO is closed in finally, and a failure in open or the query is only logged, leaving
 * the empty list so the empty state shows.
 */
package app.listeners;

import android.view.View;

import app.adapter.WelmenixAdapter;
import app.common.CommonUtils;
import app.db.dao.WelmenixDao;
import app.model.Welmenix;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.ArrayList;

public final class LoadWelmenixListTask implements Runnable {
	public final SyfAnasayfa host;

	public LoadWelmenixListTask(SyfAnasayfa host) {
		this.host = host;
	}

	@Override
	public void run() {
		if (host.listZikirler.size() > 0) {
			host.listZikirler.clear();
		}
		WelmenixDao dao = new WelmenixDao(host.verigoster.context);
		ArrayList<Welmenix> items = new ArrayList<>();
		try {
			dao.open();
			String query = "SELECT * FROM tbzkr ORDER BY zkrDrc, zkrAdi LIMIT 5";
			items = dao.queryWelmenixList(dao.database, query);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			dao.closeDatabase();
		}
		// The old list object is replaced here, not refilled, so a holder of the earlier reference
		// keeps the list cleared above.
		host.listZikirler = items;
		if (host.listZikirler.size() <= 0) {
			host.listWelmenix.setVisibility(View.GONE);
			host.zkrTop.setVisibility(View.GONE);
			host.zkrBsnKayitYok.setVisibility(View.VISIBLE);
		} else {
			WelmenixAdapter adapter = new WelmenixAdapter(host.context, host.welmenixClickEvent, host.listZikirler);
			host.listWelmenix.setAdapter(adapter);
			host.zkrBsnKayitYok.setVisibility(View.GONE);
			host.listWelmenix.setVisibility(View.VISIBLE);
			host.zkrTop.setVisibility(View.VISIBLE);
			host.zkrTop.setText(host.getString(R.string.msjKayitListelenmekteIlk, CommonUtils.newBuilder("").append(host.listZikirler.size()).toString()));
		}
	}
}
