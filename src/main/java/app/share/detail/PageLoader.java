package app.share.detail;

import android.view.View;

import app.model.WelmenixSummary;

import java.util.ArrayList;

public final class PageLoader implements Runnable {
    public final ShareDetailFragment owner;

    public PageLoader(ShareDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // More than one page: hand the adapter the next slice of 10 items
        if (owner.shownCount > 10) {
            ArrayList<WelmenixSummary> pageItems = new ArrayList<>();
            owner.pageStart = owner.loadedCount;
            owner.pageEnd = owner.page * 10;

            // Clamp the bound so the last page never reads past shownCount.
            if (owner.pageEnd > owner.shownCount) {
                owner.pageEnd = owner.shownCount;
            }
            // A server that now holds fewer comments than its count said ends the page at them.
            owner.pageEnd = Math.min(owner.pageEnd, owner.comments.size());

            for (int i = owner.loadedCount; i < owner.pageEnd; i++) {
                owner.loadedCount++;
                pageItems.add(owner.comments.get(i));
            }

            owner.page++;
            owner.progressBar.setVisibility(View.GONE);
            owner.adapter.addComments(pageItems);
            // Stays true while items are still unloaded, which gates further fetches in
            // InfiniteScrollListener.
            owner.canLoadMore = owner.loadedCount < owner.shownCount;
        } else {
            // Ten or fewer items are handed over as the whole list in one go.
            owner.progressBar.setVisibility(View.GONE);
            owner.adapter.addComments(owner.comments);
        }
    }
}
