package app.ui.group;

import android.view.View;

import app.model.Welmenix;

import java.util.ArrayList;

/**
 * Appends the next page of groupZikirs to welmenixAdapter and hides the progress bar.
 */
public final class LoadMoreRunnable implements Runnable {
    public final WelmenixGroupDetailFragment host;

    public LoadMoreRunnable(WelmenixGroupDetailFragment host) { this.host = host; }

    @Override
    public final void run() {
        // longer lists are appended in pages of 10
        if (host.welmenixCount > 10) {
            ArrayList<Welmenix> zikirs = new ArrayList<>();
            int index = host.pageOffset;
            host.pageStart = index;
            // pageEnd serves as the page's end index, capped at welmenixCount. Example: 25
            // items, pageOffset 20, currentPage 3 gives an end of 30, capped to 25, so items 20 to
            // 24 are added.
            host.pageEnd = host.currentPage * 10;

            if (host.pageEnd > host.welmenixCount) {
                host.pageEnd = host.welmenixCount;
            }
            while (index < host.pageEnd) {
                host.pageOffset++;
                zikirs.add(host.groupZikirs.get(index));
                index++;
            }

            host.currentPage++;
            host.progressBar.setVisibility(View.GONE);
            host.welmenixAdapter.addItems(zikirs);
            // canLoadMore stays true while items remain. In the example it becomes false once
            // pageOffset reaches 25.
            host.canLoadMore = !(host.pageOffset >= host.welmenixCount);
        } else {
            host.progressBar.setVisibility(View.GONE);
            // Lists of 10 or fewer are added whole on each call, and canLoadMore is left unchanged.
            host.welmenixAdapter.addItems(host.groupZikirs);
        }

    }
}
