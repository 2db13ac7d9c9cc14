/*
 * Runs against WelmenixDetailFragment's record service and view fields, querying the database and
 * switching the group list between a fresh adapter and the empty label.
 */
package app.welmenix.ui;

import android.view.View;

import java.util.ArrayList;

import app.adapter.GroupSummaryAdapter;
import app.db.dao.GroupDao;
import app.db.helper.RecordService;
import app.model.GroupDetail;
import app.model.WelmenixGroup;

/**
 * Fills the group list for the current welmenix, showing the empty label both when it has no entries
 * and when those entries yield no groups.
 */
public final class LoadListRunnable implements Runnable {
    public final WelmenixDetailFragment owner;

    public LoadListRunnable(WelmenixDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RecordService welmenixDao = owner.welmenixDao;
        int welmenixId = owner.welmenixId;

        ArrayList<GroupDetail> items =
            new GroupDao(welmenixDao.context)
                .queryEntries(
                    0, welmenixId, 0
                );

        // Acts as a flag: it becomes 1 only when at least one group was collected, and every other
        // path ends in the empty state below.
        int validCount = 0;
        if (items.size() > 0) {
            ArrayList<WelmenixGroup> grItems =
                new ArrayList<>();
            // Each entry's groupId is looked up on its own and the results are appended with no
            // merging, so two entries with the same groupId put that group's rows in twice.
            for (int j = 0; j < items.size(); j++) {
                grItems.addAll(
                    welmenixDao.getGroups(
                        items
                            .get(j).groupId,
                        0
                    )
                );
            }
            if (grItems.size() > 0) {
                validCount = 1;
                GroupSummaryAdapter adapter =
                    new GroupSummaryAdapter(
                        owner.context,
                        null,
                        grItems
                    );
                owner.groupList.setAdapter(adapter);

                owner.groupEmptyLabel.setVisibility(
                    View.GONE
                );
                owner.groupList.setVisibility(View.VISIBLE);
            }
        }

        // Covers both no entries and entries whose lookups all came back empty, for example two
        // entries that each yield zero groups.
        if (validCount != 1) {
            owner.groupEmptyLabel.setVisibility(
                View.VISIBLE
            );
            owner.groupList.setVisibility(View.GONE);
        }
    }
}
