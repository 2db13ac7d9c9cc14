/*
 * Drives paged loading of comments from a nested scroll view. Near the bottom it shows the
 * progress bar. At the very bottom, while scrolling down, it closes the owner's canLoadMore flag
 * and asks the owner to fetch comments. The flag is shared with the page loading code, which opens
 * it again once more comments remain after a page is shown.
 */
package app.share.detail;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class InfiniteScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final ShareDetailFragment owner;

    public InfiniteScrollListener(ShareDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            View child = v.getChildAt(v.getChildCount() - 1);
            if (child != null) {
                int visibleItemCount = owner.layoutManager.getChildCount();
                int totalItemCount = owner.layoutManager.getItemCount();
                int pastVisiblesItems = owner.layoutManager.findFirstVisibleItemPosition();

                // The scroll range is the content height minus the viewport height, so scrollY
                // equals it only at the very bottom.
                int totalScroll = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();

                // Show the progress bar once the last item row comes into reach
                if (totalItemCount > 0 && scrollY > (totalScroll - Math.round((float) totalScroll / totalItemCount)) &&
                        !owner.progressBar.isShown() && owner.canLoadMore) {
                    // Threshold example: a 2000 px range with 20 items gives 2000 - round(2000/20)
                    // = 1900, so the bar shows once scrollY passes 1900, about one average row
                    // from the end.
                    owner.progressBar.setVisibility(View.VISIBLE);
                }

                // A fetch also needs a downward scroll and the last adapter item within the first
                // visible position plus the visible count. Any exception is printed and ignored.
                if (scrollY >= totalScroll && scrollY > oldScrollY && owner.canLoadMore &&
                        totalItemCount <= (visibleItemCount + pastVisiblesItems)) {
                    // Closed until the page is shown, so scrolling on meanwhile asks for no page twice.
                    owner.canLoadMore = false;
                    owner.fetchComments();
                }
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }
}
