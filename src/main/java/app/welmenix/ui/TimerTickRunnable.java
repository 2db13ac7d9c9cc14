/*
 * One tick of the read screen's elapsed-time clock; each run schedules a fresh instance one second
 * later.
 */
package app.welmenix.ui;

import android.os.Handler;

public final class TimerTickRunnable implements Runnable {
    public final WelmenixReadFragment owner;

    public TimerTickRunnable(WelmenixReadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.timerRunning) {
            owner.elapsedSeconds++;
            owner.elapsedView.setText(
                owner.appUtils.formatDuration(
                    owner.elapsedSeconds
                )
            );
        }

        // The chain ends only once paused is true; while timerRunning is false it keeps
        // rescheduling but stops counting.
        if (!owner.paused) {
            new Handler().postDelayed(
                new TimerTickRunnable(owner),
                1_000
            );
        }
    }
}
