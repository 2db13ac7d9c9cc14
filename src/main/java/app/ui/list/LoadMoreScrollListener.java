/*
 * Requests more zikir rows when the NestedScrollView holding the WelmenixListFragment's list
 * reaches its bottom. It reads counts from the owner's layoutManager and compares the scroll
 * offset with the scrollable range. Near the end it shows the progress bar. At the end, on a
 * downward scroll while loading is true, it clears loading and calls requestZikirs directly rather
 * than posting a runnable.
 */
package app.ui.list;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WelmenixListFragment owner;
    
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, final int scrollX, int scrollY, final int oldScrollX, final int oldScrollY) {
        try {
            if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                final int childCount = owner.layoutManager.getChildCount();
                final int itemCount = owner.layoutManager.getItemCount();
                final int firstVisible = owner.layoutManager.findFirstVisibleItemPosition();
                // This is the scrollable distance: the child's height minus the viewport's height.
                final int scrollRange = nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
                // The threshold is about one item's height before the end. A range of 1200 with 24
                // items gives 1200 - 50 = 1150. itemCount > 0 skips an empty list.
                if (itemCount > 0 && scrollY > scrollRange - Math.round(scrollRange / (float)itemCount)) {
                    if (!owner.progressBar.isShown() && owner.loading) {
                        owner.progressBar.setVisibility(View.VISIBLE);
                    }
                }
                int shouldLoad = 0;
                // All four conditions must hold: scrollY at or past the range, movement downward,
                // loading true, and the last item inside the visible window.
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
                    // Closed until the page is shown, so scrolling on meanwhile asks for no page twice.
                    owner.loading = false;
                    // PageLoadRunnable is where loading is set again, from loadedCount and
                    // totalCount.
                    owner.requestZikirs();
                }
            }
        }
        catch (Exception e) {
            // Exceptions while measuring are printed and ignored.
            e.printStackTrace();
        }
    }
    
    public LoadMoreScrollListener(final WelmenixListFragment owner) {
        this.owner = owner;
    }
}
