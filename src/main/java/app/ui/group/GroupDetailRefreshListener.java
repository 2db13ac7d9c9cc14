/*
 * Pull-to-refresh for the group detail screen: it ends the spinner at once, then reloads the group
 * only if the fragment's viewReady flag is set; earlier pulls just end the spinner.
 */
package app.ui.group;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GroupDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixGroupDetailFragment fragment;
    public final SwipeRefreshLayout refreshLayout;

    public GroupDetailRefreshListener(WelmenixGroupDetailFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onRefresh() {
        // The spinner is cleared up front because loadGroupDetail only posts its list loaders with
        // delays and returns, so there is no finished load to wait for here.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if(fragment.viewReady) {
            fragment.loadGroupDetail();
        }
    }
}
