package app.listeners;

import android.view.View;

import app.adapter.GroupSummaryAdapter;
import app.db.dao.GroupDao;
import app.db.helper.WelmenixUpdater;

import c.a.b.a.a_2;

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
        if (thisScreen.groups.size() > 0) {
            thisScreen.groups.clear();
        }
        WelmenixUpdater updater = thisScreen.statsRepository;
        GroupDao groupDao = new GroupDao(updater.context);
        // kaydedilmiş grupları getir
        thisScreen.groups = groupDao.getGroups(0, 5);
        // eğer grup kaydı varsa
        if (thisScreen.groups.size() > 0) {
            // A fresh adapter is built on every run over the newly loaded list.
            GroupSummaryAdapter adapter = new GroupSummaryAdapter(thisScreen.context, thisScreen.welmenixListener, thisScreen.groups);
            thisScreen.welmenixGroupList.setAdapter(adapter);
            thisScreen.groupEmptyText.setVisibility(View.GONE);
            thisScreen.welmenixGroupList.setVisibility(View.VISIBLE);
            thisScreen.groupCountText.setVisibility(View.VISIBLE);
            // The count is passed as a string, so 3 groups give "3".
            thisScreen.groupCountText.setText(thisScreen.getString(R.string.msjKayitListelenmekteIlk, a_2.o("").append(thisScreen.groups.size()).toString()));
        } // eğer grup kaydı yoksa
        else {
            thisScreen.welmenixGroupList.setVisibility(View.GONE);
            thisScreen.groupCountText.setVisibility(View.GONE);
            thisScreen.groupEmptyText.setVisibility(View.VISIBLE);
        }
    }
}
