package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

/**
 * Swipe refresh handler for home. Only the layout given at construction has its indicator reset.
 */
public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SyfAnasayfa home;
    public final SwipeRefreshLayout refreshLayout;

    public HomeRefreshListener(SyfAnasayfa home, SwipeRefreshLayout refreshLayout){
        this.home = home;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final void onRefresh() {
        // animasyonu durdur
        if (refreshLayout.isRefreshing()){
            // The indicator is turned off before startApp, so it does not wait for the load
            // to finish.
            refreshLayout.setRefreshing(false);
        }
        // istatistikleri getir
        home.startApp();
    }
}
