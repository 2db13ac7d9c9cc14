/*
 * On click, calls disableView on the notification row with 300, then sends the event
 * "cihazBildirim" with null parameters to the host. An exception from onEvent is printed and not
 * rethrown.
 */
package app.settings;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public final SettingsFragment owner;

    public NotificationClickListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onClick(View view) {
        owner.appUtils.disableView(owner.notificationRow, 300);
        try {
            owner.host.onEvent("cihazBildirim", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
