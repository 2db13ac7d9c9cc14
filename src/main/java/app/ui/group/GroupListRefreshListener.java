/*
 * Pull-to-refresh for the group list: it ends the spinner right away and, once the fragment's
 * ready flag is set, reloads the groups through loadGroups.
 */
package app.ui.group;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GroupListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GroupListFragment fragment;
    public final SwipeRefreshLayout refreshLayout;

    public GroupListRefreshListener(GroupListFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onRefresh() {
        // The spinner is cleared before the load rather than after it, so its state never depends
        // on how long loadGroups takes.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Pulls made before ready is set do nothing.
        if(fragment.ready) {
            fragment.loadGroups();
        }

    }
}
