package app.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SettingsFragment owner;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListener(SettingsFragment ayarlarFragment, SwipeRefreshLayout refreshLayout) {
        this.owner = ayarlarFragment;
        this.refreshLayout = refreshLayout;
    }


    @Override
    public final void onRefresh() {
        if (refreshLayout.isRefreshing()) {
             refreshLayout.setRefreshing(false);
        }
        // showSettings is skipped until ready is true. Before that, a pull changes only
        // the refreshing state.
        if (owner.ready){
            owner.showSettings();
        }
    }
}
