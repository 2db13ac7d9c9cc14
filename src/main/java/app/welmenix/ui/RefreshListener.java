package app.welmenix.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixDetailFragment m_blc;
    public final SwipeRefreshLayout swipe;
    public final void onRefresh() {
        if(swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        // Stats are refreshed only once isReady is set; earlier pulls do nothing more.
        if(m_blc.isReady) {
            m_blc.refreshStats();
        }
    }

    public RefreshListener(WelmenixDetailFragment blc, SwipeRefreshLayout swpView) {
        m_blc = blc;
        swipe = swpView;
    }
}
