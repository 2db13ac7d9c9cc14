/*
 * Debounces search input for GroupListFragment. Each text change stores a normalized query in the
 * fragment, cancels any pending timer and starts a new one whose finish calls applyFilter. As a
 * result, only the last change within searchDelayMs triggers filtering.
 */
package app.ui.group;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

public class GroupSearchListener implements SearchView.OnQueryTextListener {

    public final GroupListFragment groupListFragment;

    public GroupSearchListener(GroupListFragment groupListFragment) {
        this.groupListFragment = groupListFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. Filtering is driven only by
        // text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        groupListFragment.feedback.playButtonFeedback();
        if (TextUtils.isEmpty(newText)) {
            groupListFragment.searchQuery = "";
        } else {
            // For example, "  sabah " becomes "SABAH", which matches applyFilter's upper-cased
            // comparison.
            groupListFragment.searchQuery = newText.trim().toUpperCase();
        }
        // Cancelling the old timer keeps an earlier keystroke from filtering with a stale moment's
        // text.
        if (groupListFragment.searchTimer != null) {
            groupListFragment.searchTimer.cancel();
        }

        // filter only after typing has paused for the delay
        groupListFragment.searchTimer = new CountDownTimer(groupListFragment.searchDelayMs, 1000) {
            // With a 1000 ms tick interval and a 600 ms total, ticks matter nothing, and only
            // onFinish does work.
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                groupListFragment.applyFilter();
            }
        }.start();
        return false;
    }
}
