/*
 * Moves the next page of up to 20 rows from the owner's items list into the adapter through
 * addZikirler and hides the progress bar. It advances page and loadedCount and reopens loading
 * only while rows remain, which LoadMoreScrollListener checks before it requests more.
 */
package app.ui.list;

import android.view.View;

import java.util.ArrayList;

public final class PageLoadRunnable implements Runnable {
    public final WelmenixListFragment owner;
    
    @Override
    public final void run() {
        if (owner.totalCount > 20) {
            final ArrayList list = new ArrayList();
            owner.lastOffset = owner.loadedCount;
            // For example, with page 3, totalCount 70, loadedCount 40 and 55 items held, the end
            // is 60, stays 60 after the totalCount cap, and becomes 55 after the items cap, so
            // rows 40 to 54 are added.
            owner.lastTotal = owner.page * 20;
            if (owner.lastTotal > owner.totalCount) {
                owner.lastTotal = owner.totalCount;
            }
            // A server that now holds fewer rows than the count said ends the page at its rows.
            owner.lastTotal = Math.min(owner.lastTotal, owner.items.size());
            int i = owner.lastOffset;
            while (i < owner.lastTotal) {
                ++owner.loadedCount;
                list.add(owner.items.get(i));
                ++i;
            }
            ++owner.page;
            owner.progressBar.setVisibility(View.GONE);
            owner.adapter.addZikirler(list);
            owner.loading = (owner.loadedCount < owner.totalCount);
        }
        else {
            owner.progressBar.setVisibility(View.GONE);
            // With 20 or fewer rows the whole items list is added, and page, loadedCount and
            // loading are left as they are.
            owner.adapter.addZikirler(owner.items);
        }
    }
    
    public PageLoadRunnable(final WelmenixListFragment owner) {
        this.owner = owner;
    }
}
