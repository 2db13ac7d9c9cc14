/*
 * On swipe-to-refresh, clears the refresh indicator and rebuilds the owner's list through
 * setupList.
 */
package app.ui.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixListFragment owner;
    public final SwipeRefreshLayout refreshLayout;
    
    @Override
    public final void onRefresh() {
        // setRefreshing(false) is called only while the indicator is showing.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        owner.setupList();
    }
    
    public RefreshListener(final WelmenixListFragment owner, final SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }
}
