/*
 * Reloads the home screen's group list from the database and shows either the list with its count
 * label or the no-records view. Groups come from groupDao.getGroups(0, 5) and are written back
 * into home.listGruplar, so the list that click handlers index matches the adapter's. A new
 * GroupSummaryAdapter is built on each run and bound to home.grupClickEvent.
 */
package app.listeners;

import android.view.View;

import app.adapter.GroupSummaryAdapter;
import app.common.CommonUtils;
import app.db.dao.GroupDao;
import app.db.helper.WelmenixTotals;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class HomeListRefreshTask implements Runnable {

    public final SyfAnasayfa home;

    public HomeListRefreshTask(SyfAnasayfa home) {
        this.home = home;
    }

    @Override
    public final void run() {
        if (home.listGruplar.size() > 0) {
            home.listGruplar.clear();
        }
        WelmenixTotals totals = home.verigoster;
        GroupDao groupDao = new GroupDao(totals.context);
        // kaydedilmiş grupları getir
        home.listGruplar = groupDao.getGroups(0, 5);
        // eğer grup kaydı varsa
        if (home.listGruplar.size() > 0) {
            GroupSummaryAdapter adapter = new GroupSummaryAdapter(home.context, home.grupClickEvent, home.listGruplar);
            home.listWelmenixGrp.setAdapter(adapter);
            home.grupBsnKayitYok.setVisibility(View.GONE);
            home.listWelmenixGrp.setVisibility(View.VISIBLE);
            home.grupTop.setVisibility(View.VISIBLE);
            // The count is turned into a string before formatting. For example, three groups fill
            // the message argument with "3".
            home.grupTop.setText(home.getString(R.string.msjKayitListelenmekteIlk, CommonUtils.newBuilder("").append(home.listGruplar.size()).toString()));
        } // eğer grup kaydı yoksa
        else {
            // With no groups, both the list and its count label are hidden and only the
            // empty-state view shows.
            home.listWelmenixGrp.setVisibility(View.GONE);
            home.grupTop.setVisibility(View.GONE);
            home.grupBsnKayitYok.setVisibility(View.VISIBLE);
        }
    }
}
