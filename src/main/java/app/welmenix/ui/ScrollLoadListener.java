/*
 * Watches the scroll position to drive paged loading. It shows the host fragment's progress bar as
 * the bottom nears and, once the bottom is reached while scrolling down, schedules a
 * PageLoadRunnable after 500 ms. Both steps require fragment.canLoadMore.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollLoadListener implements NestedScrollView.OnScrollChangeListener {
    public final WelmenixListFragment fragment;
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            if (view == null){
                return;
            }
            int childCount = fragment.layoutManager.getChildCount();
            int totalItems = fragment.layoutManager.getItemCount();
            int firstVisible = fragment.layoutManager.findFirstVisibleItemPosition();
            // maxScroll is the scrollable distance: the content height minus the viewport height.
            int maxScroll = nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
            // Shows the progress bar shortly before the end: the threshold is maxScroll minus
            // maxScroll/totalItems, e.g. 1000 and 20 give 950. totalItems > 0 keeps the division defined.
            if (totalItems > 0 && scrollY > maxScroll - Math.round((float) maxScroll/totalItems) &&
                    !fragment.progressBar.isShown() && fragment.canLoadMore) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            // Only a downward scroll that reaches maxScroll counts, and the load is queued only
            // when the adapter's items are all laid out. For example, 20 items with 8 children
            // starting at position 12 gives 20 <= 20.
            if (scrollY >= maxScroll && scrollY > oldScrollY && fragment.canLoadMore) {
                if(totalItems<=childCount+firstVisible){
                    new Handler().postDelayed(new PageLoadRunnable(fragment), 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScrollLoadListener(WelmenixListFragment host) {
        fragment = host;
    }
}
