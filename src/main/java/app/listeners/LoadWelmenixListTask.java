package app.listeners;

import android.view.View;

import app.adapters.WelmenixListAdapter;
import app.data.db.WelmenixDatabase;
import app.model.Welmenix;

import c.a.b.a.a_2;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.ArrayList;

/**
 * Loads at most five zikirs and toggles list or empty-state views. It touches views, so it must
 * run on their thread.
 */
public final class LoadWelmenixListTask implements Runnable {
	public final SyfAnasayfa host;

	public LoadWelmenixListTask(SyfAnasayfa host) {
		this.host = host;
	}

	@Override
	public void run() {
		SyfAnasayfa screen = host;
		if (screen.zikirs.size() > 0) {
			screen.zikirs.clear();
		}
		WelmenixDatabase dao = new WelmenixDatabase(screen.statsRepository.context);
		ArrayList<Welmenix> items = new ArrayList<>();
		try {
			dao.open();
			// LIMIT 5 keeps at most five rows, ordered by zkrDrc and then zkrAdi.
			String query = "SELECT * FROM tbzkr ORDER BY zkrDrc, zkrAdi LIMIT 5";
			items = dao.query(dao.database, query);
		} catch (Exception exception) {
			// On failure items stays empty, which shows the empty state.
			exception.printStackTrace();
		} finally {
			// Runs even when open failed.
			dao.close();
		}
		screen.zikirs = items;
		if (screen.zikirs.size() <= 0) {
			screen.welmenixList.setVisibility(View.GONE);
			screen.welmenixCountText.setVisibility(View.GONE);
			screen.welmenixEmptyText.setVisibility(View.VISIBLE);
		} else {
			WelmenixListAdapter adapter = new WelmenixListAdapter(screen.context, screen.groupListener, screen.zikirs);
			screen.welmenixList.setAdapter(adapter);
			screen.welmenixEmptyText.setVisibility(View.GONE);
			screen.welmenixList.setVisibility(View.VISIBLE);
			screen.welmenixCountText.setVisibility(View.VISIBLE);
			// The count shown equals the list size, at most 5.
			screen.welmenixCountText.setText(screen.getString(R.string.msjKayitListelenmekteIlk, a_2.o("").append(screen.zikirs.size()).toString()));
		}
	}
}
