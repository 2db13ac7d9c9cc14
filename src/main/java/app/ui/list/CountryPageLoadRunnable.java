/*
 * Appends the next page of up to 20 countries from the owner's full countries list to the adapter
 * and hides the progress bar. CountryScrollListener posts it after a 500 ms delay.
 */
package app.ui.list;

import android.view.View;

import java.util.ArrayList;

public final class CountryPageLoadRunnable implements Runnable {
    public final CountryListFragment owner;
    
    @Override
    public final void run() {
        // With 20 or fewer countries the whole list is added at once, and page, loadedCount and
        // loading are left unchanged.
        if (owner.totalCount > 20) {
            final ArrayList list = new ArrayList();
            owner.lastOffset = owner.loadedCount;
            // The page ends at page*20, capped at totalCount. For example, with page 2, totalCount
            // 35 and loadedCount 20, items 20 to 34 are added.
            owner.lastTotal = owner.page * 20;
            if (owner.lastTotal > owner.totalCount) {
                owner.lastTotal = owner.totalCount;
            }
            int i = owner.lastOffset;
            while (i < owner.lastTotal) {
                ++owner.loadedCount;
                list.add(owner.countries.get(i));
                ++i;
            }
            ++owner.page;
            owner.progressBar.setVisibility(View.GONE);
            owner.adapter.addItems(list);
            // loading stays true only while rows remain, and the scroll listener needs it true to
            // schedule another page.
            owner.loading = (owner.loadedCount < owner.totalCount);
        }
        else {
            owner.progressBar.setVisibility(View.GONE);
            owner.adapter.addItems(owner.countries);
        }
    }
    
    public CountryPageLoadRunnable(final CountryListFragment owner) {
        this.owner = owner;
    }
}
