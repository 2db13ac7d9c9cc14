package app.welmenix.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * Adds the next page of up to 10 list items to the adapter.
 */
public final class PageLoadRunnable implements Runnable {
    public final WelmenixListFragment fragment;

    public PageLoadRunnable(WelmenixListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Listede öge sayısı 10ı geçiyorsa…
        if (fragment.itemCount > 10) {
            ArrayList items = new ArrayList();
            // pageStart keeps the start offset of this page before pageOffset moves on.
            fragment.pageStart = fragment.pageOffset;

            // Sonraki listeleme için sınır belirtiyoruz
            fragment.pageEnd = fragment.page * 10;

            // The end is clamped to itemCount. For example, with 23 items, page 3 and offset 20,
            // the end becomes 23, items 20 to 22 are added and canLoadMore turns false.
            if (fragment.pageEnd > fragment.itemCount) {
                fragment.pageEnd = fragment.itemCount;
            }

            int i = fragment.pageOffset;
            int n = fragment.pageEnd;
            if (i < n) {
                do {
                    fragment.pageOffset += 1;
                    items.add(fragment.zikirs.get(i));
                } while (++i < n);
            }

            // Sonraki kaydırma için sayfa değişkenini güncelliyoruz
            fragment.page += 1;
            fragment.progressBar.setVisibility(View.GONE);

            fragment.adapter.addItems(items);

            // canLoadMore stays true only while unshown items remain.
            fragment.canLoadMore = fragment.pageOffset < fragment.itemCount;
        } else {
            fragment.progressBar.setVisibility(View.GONE);

            fragment.adapter.addItems(fragment.zikirs);
        }

    }
}
