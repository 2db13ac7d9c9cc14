package app.ui.group;

import android.view.View;

import app.model.WelmenixItem2;

import java.util.ArrayList;

/**
 * Appends the next page of groupZikirs to welmenixAdapter and hides the progress bar.
 */
public final class LoadMoreRunnable implements Runnable {
    public final WelmenixGroupDetailFragment host;

    public LoadMoreRunnable(WelmenixGroupDetailFragment host) { this.host = host; }

    @Override
    public final void run() {
        WelmenixGroupDetailFragment self = this.host;

        // longer lists are appended in pages of 10
        if (self.welmenixCount > 10) {
            ArrayList<WelmenixItem2> zikirs = new ArrayList<>();
            int index = self.pageOffset;
            self.pageStart = index;
            // pageEnd serves as the page's end index, capped at welmenixCount. Example: 25
            // items, pageOffset 20, currentPage 3 gives an end of 30, capped to 25, so items 20 to
            // 24 are added.
            self.pageEnd = self.currentPage * 10;

            if (self.pageEnd > self.welmenixCount) {
                self.pageEnd = self.welmenixCount;
            }
            while (index < self.pageEnd) {
                self.pageOffset++;
                zikirs.add(self.groupZikirs.get(index));
                index++;
            }

            self.currentPage++;
            self.progressBar.setVisibility(View.GONE);
            self.welmenixAdapter.addItems(zikirs);
            // canLoadMore stays true while items remain. In the example it becomes false once
            // pageOffset reaches 25.
            self.canLoadMore = !(self.pageOffset >= self.welmenixCount);
        } else {
            self.progressBar.setVisibility(View.GONE);
            // Lists of 10 or fewer are added whole on each call, and canLoadMore is left unchanged.
            self.welmenixAdapter.addItems(self.groupZikirs);
        }

    }
}
