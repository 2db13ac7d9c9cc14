package app.ui.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixShareDetailFragment owner;
    public final SwipeRefreshLayout refreshLayout;
    
    @Override
    public final void onRefresh() {
        WelmenixShareDetailFragment owner = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // The refresh indicator is cleared before setupList rebuilds the list.
        if (swipeRefreshLayout.m) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The whole list is rebuilt; it is not just the next page.
        owner.setupList();
    }
    
    public RefreshListener(final WelmenixShareDetailFragment owner, final SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }
}
