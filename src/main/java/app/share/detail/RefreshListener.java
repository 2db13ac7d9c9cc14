/*
 * Stops the swipe refresh spinner right away if it is running, then has the share detail fragment
 * build its list again through setupList.
 */
package app.share.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShareDetailFragment owner;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListener(ShareDetailFragment owner, SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        owner.setupList();
    }
}
