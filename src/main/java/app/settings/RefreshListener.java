package app.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SettingsFragment owner;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListener(SettingsFragment ayarlarFragment, SwipeRefreshLayout swipeRefreshLayout) {
        this.owner = ayarlarFragment;
        this.refreshLayout = swipeRefreshLayout;
    }


    @Override
    public final void onRefresh() {
        SettingsFragment ayarlarFragment = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout.isRefreshing()) {
             swipeRefreshLayout.setRefreshing(false);
        }
        // showSettings is skipped until ready is true. Before that, a pull changes only
        // the refreshing state.
        if (ayarlarFragment.ready){
            ayarlarFragment.showSettings();
        }
    }
}
