package app.welmenix.ui;

import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollLoadListener implements NestedScrollView.OnScrollChangeListener {
    public final WelmenixListFragment m_blc;
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

            if (view == null){
                return;
            }
            int firstV = m_blc.layoutManager.getChildCount();
            int lastV = m_blc.layoutManager.getItemCount();
            int visibleItems = m_blc.layoutManager.findFirstVisibleItemPosition();
            int maxScroll = nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight();
            // Shows the progress bar shortly before the end: the threshold is maxScroll minus
            // maxScroll/lastV, e.g. 1000 and 20 give 950. lastV > 0 keeps the division defined.
            if (lastV > 0 && scrollY > maxScroll - Math.round((float) maxScroll/lastV) &&
                    !m_blc.progressBar.isShown() && m_blc.loading) {
                m_blc.progressBar.setVisibility(View.VISIBLE);
            }
            // The next page is loaded only at the bottom while scrolling down, after a 500 ms
            // delay.
            if (scrollY >= maxScroll && scrollY > oldScrollY && m_blc.loading) {
                if(lastV<=firstV+visibleItems){
                    new Handler().postDelayed(new PageLoadRunnable(m_blc), 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ScrollLoadListener(WelmenixListFragment blc) {
        m_blc = blc;
    }
}
