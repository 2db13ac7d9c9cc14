package app.ui.list;

import app.callbacks.DataLoadListener;

/**
 * The callback of WelmenixListFragment's list request: its dialog listeners reach the fragment
 * through owner.
 */
public abstract class WelmenixRequestCallback implements DataLoadListener {
    public final WelmenixListFragment owner;

    public WelmenixRequestCallback(WelmenixListFragment owner) {
        this.owner = owner;
    }
}
