/*
 * Posted 500 ms after loadGroupDetail, this loader gathers the welmenixId of every entry in the
 * group and passes those ids to getRecentZikirs with the argument 3. It stores the returned rows
 * in recentZikirs. If rows come back, the recent list gets a new adapter over that list; otherwise
 * the list is hidden and emptyRecentText is shown.
 */
package app.ui.group;

import android.view.View;

import app.adapter.WelmenixAdapter;
import app.db.dao.GroupDao;
import app.db.dao.WelmenixDao;
import app.db.helper.RecordGroupService;
import app.model.GroupDetail;
import app.model.Welmenix;

import java.util.ArrayList;

public final class RecentWelmenixLoader implements Runnable {
    public final WelmenixGroupDetailFragment fragment;

    public RecentWelmenixLoader(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final WelmenixGroupDetailFragment fragment = this.fragment;
        // The old list is emptied before being replaced, so an adapter still bound to it sees no
        // rows.
        if (fragment.recentZikirs.size() > 0) {
            fragment.recentZikirs.clear();
        }
        RecordGroupService db = fragment.dbHelper;
        int id = fragment.groupId;
        GroupDao gDao = new GroupDao(db.context);
        ArrayList<Welmenix> result = new ArrayList<>();
        // An id of zero or less skips all queries and ends in the empty-text branch.
        if (id > 0) {
            ArrayList<GroupDetail> groups = gDao.queryEntries(id, 0, 0);
            if (groups.size() > 0) {
                ArrayList<Integer> zkrIdList = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    // The ids are gathered in entry order before the database opens, and
                    // duplicates are kept as they come.
                    zkrIdList.add(Integer.valueOf(groups.get(i).welmenixId));
                }
                WelmenixDao zDao = new WelmenixDao(gDao.context);
                try {
                    // If getRecentZikirs throws, addAll never runs, so result stays empty and the
                    // empty text is shown; finally still closes the database.
                    gDao.openDatabase();
                    result.addAll(zDao.getRecentZikirs(gDao.database, zkrIdList, 3));
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    gDao.closeDatabase();
                }
            }
        }
        // The list is replaced rather than refilled, so RecentWelmenixClick reads the same list the
        // adapter gets.
        fragment.recentZikirs = result;
        if (result.size() > 0) {
            fragment.emptyRecentText.setVisibility(View.GONE);
            // The adapter is built over fragment.recentZikirs, which at this point is the same
            // object as result.
            WelmenixAdapter adapter = new WelmenixAdapter(fragment.context, fragment.recentClickListener, fragment.recentZikirs);
            fragment.recentList.setAdapter(adapter);
            fragment.recentList.setVisibility(View.VISIBLE);
            return;
        }
        fragment.recentList.setVisibility(View.GONE);
        fragment.emptyRecentText.setVisibility(View.VISIBLE);
    }
}
