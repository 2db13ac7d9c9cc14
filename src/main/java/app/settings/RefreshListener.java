package app.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.h {
    public final SettingsFragment owner;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshListener(SettingsFragment ayarlarFragment, SwipeRefreshLayout swipeRefreshLayout) {
        this.owner = ayarlarFragment;
        this.refreshLayout = swipeRefreshLayout;
    }


    @Override
    public final void a() {
        SettingsFragment ayarlarFragment = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout.m) {
             swipeRefreshLayout.setRefreshing(false);
        }
        // applyCheckedStates is skipped until viewsReady is true. Before that, a pull changes only
        // the refreshing state.
        if (ayarlarFragment.viewsReady){
            ayarlarFragment.applyCheckedStates();
        }
    }
}
