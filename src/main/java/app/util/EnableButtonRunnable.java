/*
 * Enables the given button when run; AppUtils.disableButtonTemporarily posts it after its delay.
 */
package app.util;

import android.widget.Button;

public final class EnableButtonRunnable implements Runnable {

    public final Button button;

    public EnableButtonRunnable(Button button) {
        this.button = button;
    }

    @Override
    public final void run() {
        button.setEnabled(true);
    }
}
