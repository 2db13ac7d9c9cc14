/*
 * Pull-to-refresh handler of the list screen: hides the refresh spinner at once, then reloads the
 * list only when the fragment's ready flag is set.
 */
package app.welmenix.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixListFragment fragment;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshListener(WelmenixListFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Before ready is set, a pull only clears the spinner and loads nothing.
        if (fragment.ready) {
            fragment.refreshList();
        }

    }
}
