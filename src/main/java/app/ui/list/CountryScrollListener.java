/*
 * Watches the NestedScrollView that holds the country list and, near its bottom, shows the
 * progress bar and schedules the next page. It reads visible and total item counts from the
 * owner's layoutManager and compares the scroll offset with the scrollable range. A page is
 * scheduled only while the owner's loading flag is true, and CountryPageLoadRunnable appends it
 * after 500 ms.
 */
package app.ui.list;

import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class CountryScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final CountryListFragment owner;
    
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, final int scrollX, int scrollY, final int oldScrollX, final int oldScrollY) {
        try {
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                final int childCount = owner.layoutManager.getChildCount();
                final int itemCount = owner.layoutManager.getItemCount();
                final int firstVisible = owner.layoutManager.findFirstVisibleItemPosition();
                // This is how far the content can scroll: the child's height minus the viewport's
                // height.
                final int scrollRange = nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
                // The progress bar appears within about one item's height of the end. A range of
                // 2000 with 40 items gives a threshold of 2000 - 50 = 1950. itemCount > 0 skips an
                // empty list.
                if (itemCount > 0 && scrollY > scrollRange - Math.round(scrollRange / (float)itemCount)) {
                    if (!owner.progressBar.isShown() && owner.loading) {
                        owner.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                int shouldLoad = 0;
                // A page is scheduled only at the very bottom, on a downward scroll, while loading
                // is true, and when the visible window reaches the last item.
                if (scrollY >= scrollRange) {
                    if (scrollY > oldScrollY) {
                        if (owner.loading) {
                            if (itemCount <= childCount + firstVisible) {
                                shouldLoad = 1;
                            }
                        }
                    }
                }
                if (shouldLoad != 0) {
                    // The Handler is bound to the current thread's looper, which runs the runnable
                    // after 500 ms.
                    new Handler().postDelayed(new CountryPageLoadRunnable(owner), 500L);
                }
            }
        }
        catch (Exception e) {
            // Any exception during measuring is printed and ignored.
            e.printStackTrace();
        }
    }
    
    public CountryScrollListener(final CountryListFragment owner) {
        this.owner = owner;
    }
}
