/*
 * Posted by loadGroupDetail with a 1500 ms delay, this loader reads the group's entry rows and
 * fetches the welmenix rows each entry points to, all over one opened database. It stores them in
 * groupZikirs and then shows either the list or the empty text. When rows exist, it posts
 * LoadMoreRunnable 500 ms later. ScrollListener is attached to the scroll view on every run,
 * whether or not rows were found.
 */
package app.ui.group;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.WelmenixAdapter;
import app.db.dao.GroupDao;
import app.db.dao.WelmenixDao;
import app.db.helper.RecordGroupService;
import app.model.GroupDetail;
import app.model.Welmenix;

import java.util.ArrayList;

/**
 * Loads every welmenix of the group, resets the paging fields and installs a fresh, empty adapter.
 */
public final class GroupWelmenixLoader implements Runnable {
    public final WelmenixGroupDetailFragment fragment;

    public GroupWelmenixLoader(WelmenixGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final WelmenixGroupDetailFragment fragment = this.fragment;
        // The old list object is emptied and later replaced by result, so any code still holding
        // the old reference sees an empty list.
        if (fragment.groupZikirs.size() > 0) {
            fragment.groupZikirs.clear();
        }
        RecordGroupService db = fragment.dbHelper;
        int id = fragment.groupId;
        GroupDao gDao = new GroupDao(db.context);
        ArrayList<Welmenix> result = new ArrayList<>();
        // An id of zero or less, which is what initialize leaves when grpID is rejected, skips the
        // query and leads to the empty-text branch.
        if (id > 0) {
            ArrayList<GroupDetail> groups = gDao.queryEntries(id, 0, 0);
            if (groups.size() > 0) {
                WelmenixDao zDao = new WelmenixDao(gDao.context);
                try {
                    // zDao reads through gDao.database, so the open here must come before the
                    // loop, and finally closes it even when getZikirs throws.
                    gDao.openDatabase();
                    for (int i = 0; i < groups.size(); i++) {
                        // One getZikirs call per group entry, keyed by its welmenixId field. An exception
                        // stops the loop but keeps the rows already added.
                        result.addAll(zDao.getZikirs(gDao.database, groups.get(i).welmenixId));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    gDao.closeDatabase();
                }
            }
        }
        fragment.groupZikirs = result;
        fragment.currentPage = 1;
        fragment.pageOffset = 0;
        // welmenixCount stays 0 for an empty group and becomes result.size() only in the branch
        // below; for example, 5 rows give 5.
        fragment.welmenixCount = 0;
        fragment.pageStart = 0;
        fragment.pageEnd = 0;
        fragment.canLoadMore = false;
        // A new layout manager and adapter on each run drop whatever items the previous load had
        // put on screen.
        fragment.listLayoutManager = new LinearLayoutManager(fragment.context);
        fragment.welmenixList.setLayoutManager(fragment.listLayoutManager);
        fragment.welmenixAdapter = new WelmenixAdapter(fragment.context, fragment.welmenixClickListener, new ArrayList<>());
        fragment.welmenixList.setAdapter(fragment.welmenixAdapter);
        // setOnScrollChangeListener keeps one listener, so each run replaces the previous
        // ScrollListener instead of stacking another.
        fragment.scrollView.setOnScrollChangeListener(new ScrollListener(fragment));
        if (result.size() > 0) {
            fragment.welmenixCount = result.size();
            // new Handler() uses the looper of the thread running this loader, so LoadMoreRunnable
            // runs on that same thread.
            new Handler().postDelayed(new LoadMoreRunnable(fragment), 500L);
            fragment.emptyWelmenixText.setVisibility(View.GONE);
            fragment.welmenixList.setVisibility(View.VISIBLE);
            return;
        }
        fragment.welmenixList.setVisibility(View.GONE);
        fragment.emptyWelmenixText.setVisibility(View.VISIBLE);
    }
}
