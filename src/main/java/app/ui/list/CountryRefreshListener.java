/*
 * On swipe-to-refresh, turns off the refresh indicator and asks the owning CountryListFragment to
 * request the countries again.
 */
package app.ui.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CountryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CountryListFragment owner;
    public final SwipeRefreshLayout refreshLayout;
    
    @Override
    public final void onRefresh() {
        // The indicator is cleared right away instead of staying on while requestCountries works.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        owner.requestCountries();
    }
    
    public CountryRefreshListener(final CountryListFragment owner, final SwipeRefreshLayout refreshLayout) {
        this.owner = owner;
        this.refreshLayout = refreshLayout;
    }
}
