package app.welmenix.ui;

import android.os.Handler;

/**
 * One-second tick for the read screen; each run schedules a fresh instance.
 */
public final class TimerTickRunnable implements Runnable {
    public final WelmenixReadFragment owner;

    public TimerTickRunnable(WelmenixReadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WelmenixReadFragment self
            = owner;

        // While timerRunning is false the tick still reschedules but adds nothing.
        if (self.timerRunning) {
            self.elapsedSeconds++;
            self.elapsedView.setText(
                self.appUtils.formatDuration(
                    self.elapsedSeconds
                )
            );
        }

        // The chain ends only once paused is set.
        if (!self.paused) {
            new Handler().postDelayed(
                new TimerTickRunnable(self),
                1_000
            );
        }
    }
}
