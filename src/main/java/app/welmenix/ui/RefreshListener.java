/*
 * Handles a pull-to-refresh on the detail screen by stopping the spinner at once and reloading
 * stats only when the fragment reports that it is ready.
 */
package app.welmenix.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixDetailFragment fragment;
    public final SwipeRefreshLayout swipe;
    public final void onRefresh() {
        if(swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        if(fragment.isReady) {
            fragment.refreshStats();
        }
    }

    public RefreshListener(WelmenixDetailFragment host, SwipeRefreshLayout swpView) {
        fragment = host;
        swipe = swpView;
    }
}
