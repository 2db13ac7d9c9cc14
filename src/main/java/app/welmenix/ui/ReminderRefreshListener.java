/*
 * Handles swipe-to-refresh on the reminder form: it stops the spinner at once, then rebuilds the
 * form only when the fragment is marked ready.
 */
package app.welmenix.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ReminderRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final WelmenixReminderFragment form;
    private final SwipeRefreshLayout layout;

    public ReminderRefreshListener(WelmenixReminderFragment form, SwipeRefreshLayout layout) {
        this.form = form;
        this.layout = layout;
    }

    @Override
    public final void onRefresh() {
        if (layout.isRefreshing()) {
            layout.setRefreshing(false);
        }
        // Before ready, initViews has not created the repository or list that initForm uses
        // through loadReminders.
        if (form.ready) {
            form.initForm();
        }
    }
}
