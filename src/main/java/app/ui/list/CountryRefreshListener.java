package app.ui.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CountryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WelmenixShareCountryFragment owner;
    public final SwipeRefreshLayout refreshLayout;
    
    @Override
    public final void onRefresh() {
        WelmenixShareCountryFragment owner = this.owner;
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        // The refresh indicator is cleared before the countries are requested again.
        if (swipeRefreshLayout.m) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Reloads the whole country list; it is not just the next page.
        owner.requestCountries();
    }
    
    public CountryRefreshListener(final WelmenixShareCountryFragment owner, final SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }
}
