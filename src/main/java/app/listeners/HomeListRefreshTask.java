package app.listeners;

import android.view.View;

import app.adapter.GroupSummaryAdapter;
import app.common.AppUtils;
import app.db.dao.GroupDao;
import app.db.helper.WelmenixUpdater;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class HomeListRefreshTask implements Runnable {

    public final SyfAnasayfa home;

    public HomeListRefreshTask(SyfAnasayfa home) {
        this.home = home;
    }

    @Override
    public final void run() {
        SyfAnasayfa thisScreen = this.home;
        // The old list is emptied in place before it is replaced, so anything still holding it,
        // such as an earlier adapter, sees no stale groups.
        if (thisScreen.listGruplar.size() > 0) {
            thisScreen.listGruplar.clear();
        }
        WelmenixUpdater updater = thisScreen.verigoster;
        GroupDao groupDao = new GroupDao(updater.context);
        // kaydedilmiş grupları getir
        thisScreen.listGruplar = groupDao.getGroups(0, 5);
        // eğer grup kaydı varsa
        if (thisScreen.listGruplar.size() > 0) {
            // A fresh adapter is built on every run over the newly loaded list.
            GroupSummaryAdapter adapter = new GroupSummaryAdapter(thisScreen.context, thisScreen.grupClickEvent, thisScreen.listGruplar);
            thisScreen.listWelmenixGrp.setAdapter(adapter);
            thisScreen.grupBsnKayitYok.setVisibility(View.GONE);
            thisScreen.listWelmenixGrp.setVisibility(View.VISIBLE);
            thisScreen.grupTop.setVisibility(View.VISIBLE);
            // The count is passed as a string, so 3 groups give "3".
            thisScreen.grupTop.setText(thisScreen.getString(R.string.msjKayitListelenmekteIlk, AppUtils.newBuilder("").append(thisScreen.listGruplar.size()).toString()));
        } // eğer grup kaydı yoksa
        else {
            thisScreen.listWelmenixGrp.setVisibility(View.GONE);
            thisScreen.grupTop.setVisibility(View.GONE);
            thisScreen.grupBsnKayitYok.setVisibility(View.VISIBLE);
        }
    }
}
