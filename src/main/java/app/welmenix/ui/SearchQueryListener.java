/*
 * Keeps the list fragment's search text in step with the search box and debounces list refreshes
 * with a CountDownTimer shared through owner.timer.
 */
package app.welmenix.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final WelmenixListFragment owner;

    @Override
    public boolean onQueryTextChange(String query) {
        owner.clickSound.playButtonFeedback();
        // Empty or null input clears the search; otherwise the text is trimmed and upper-cased, so
        // " abc " becomes "ABC".
        if(TextUtils.isEmpty(query)){
            owner.searchQuery = "";
        }
        else{
            owner.searchQuery = query.trim().toUpperCase();
        }
        // A new submission cancels the pending timer, so refreshList runs once, searchDelayMs ms after
        // the last submission.
        if (owner.timer != null){
            owner.timer.cancel();
        }
        owner.timer = new CountDownTimer(owner.searchDelayMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }
            @Override
            public void onFinish() {
                owner.refreshList();
            }
        }.start();
        // Returning false lets the SearchView apply its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public SearchQueryListener(WelmenixListFragment owner) {
        this.owner = owner;
    }
}
