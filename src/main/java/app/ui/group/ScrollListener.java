package app.ui.group;

import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Paging for the group's welmenix list inside the scroll view. Near the bottom it shows the progress
 * bar, and at the bottom it schedules LoadMoreRunnable.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WelmenixGroupDetailFragment host;

    public ScrollListener(WelmenixGroupDetailFragment host) { this.host = host; }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            int rowHeight;
            int maxScroll;
            if (view.getChildAt(view.getChildCount() - 1) != null) {
                int childCount = host.listLayoutManager.getChildCount();
                int totalItems = host.listLayoutManager.getItemCount();
                int firstVisible = host.listLayoutManager.findFirstVisibleItemPosition();
                // Content height minus viewport height, the largest scrollY. Example: 3000 minus
                // 1000 gives 2000.
                maxScroll = view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight();
                // Roughly one item's height: 2000 over 20 items gives 100, so the bar shows past
                // scrollY 1900. Float division by 0 items does not throw, and the totalItems > 0
                // check below covers that case.
                rowHeight = Math.round((float) maxScroll / totalItems);

                // show the progress bar shortly before the bottom is reached
                if (totalItems > 0 && scrollY > maxScroll-rowHeight && !host.progressBar.isShown() && host.canLoadMore) {
                    host.progressBar.setVisibility(View.VISIBLE);
                }
                // Loads only at the bottom, while scrolling down and while canLoadMore is true. Each
                // such event posts its own task after 500 ms.
                if (scrollY >= maxScroll && scrollY > oldScrollY && host.canLoadMore) {
                    if (totalItems <= childCount + firstVisible) {
                        new Handler().postDelayed(
                                new LoadMoreRunnable(host),
                                500);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
