package app.ui.group;

import android.view.View;

import app.adapter.WelmenixAdapter;
import app.db.dao.GroupDao;
import app.db.dao.WelmenixDao;
import app.db.helper.RecordGroupService;
import app.model.GroupDetail;
import app.model.Welmenix;

import java.util.ArrayList;

/**
 * Fills the most-used list for the current group. It collects the welmenix ids from the group's
 * detail rows, fetches those zikirs, then toggles list and empty-text visibility.
 */
public final class MostUsedWelmenixLoader implements Runnable {
    public final WelmenixGroupDetailFragment host;

    public MostUsedWelmenixLoader(WelmenixGroupDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.mostUsedZikirs.size() > 0) {
            host.mostUsedZikirs.clear();
        }
        RecordGroupService repo = host.dbHelper;
        int groupId = host.groupId;
        GroupDao detailDao = new GroupDao(repo.context);
        ArrayList<Welmenix> items = new ArrayList<>();
        // A groupId of 0 or below, or no detail rows, leaves items empty, so the empty text shows.
        if (groupId > 0) {
            ArrayList<GroupDetail> details = detailDao.queryEntries(groupId, 0, 0);
            if (details.size() > 0) {
                ArrayList<Integer> welmenixIds = new ArrayList<>();
                for (int i = 0; i < details.size(); i++) {
                    welmenixIds.add(details.get(i).welmenixId);
                }
                WelmenixDao welmenixDao = new WelmenixDao(detailDao.context);
                // The welmenix query runs on detailDao's opened database, closed in finally. A
                // failure is logged and leaves items empty.
                try {
                    detailDao.openDatabase();
                    items.addAll(welmenixDao.getZikirsByIds(detailDao.database, welmenixIds, 3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    detailDao.closeDatabase();
                }
            }
        }
        // Replaces the list cleared above, so repeated runs never accumulate.
        host.mostUsedZikirs = items;

        if (items.size() > 0) {
            host.emptyMostUsedText.setVisibility(View.GONE);
            WelmenixAdapter topAdapter = new WelmenixAdapter(host.context, host.topClickListener, host.mostUsedZikirs);
            host.mostUsedList.setAdapter(topAdapter);
            host.mostUsedList.setVisibility(View.VISIBLE);
        } else {
            host.mostUsedList.setVisibility(View.GONE);
            host.emptyMostUsedText.setVisibility(View.VISIBLE);
        }
    }
}
