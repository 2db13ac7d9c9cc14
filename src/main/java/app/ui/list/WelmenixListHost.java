package app.ui.list;

import app.callbacks.DataLoadListener;

/**
 * The callback of WelmenixListFragment's list request: its dialog listeners reach the fragment
 * through owner.
 */
public abstract class WelmenixListHost implements DataLoadListener {
    public final WelmenixListFragment owner;

    public WelmenixListHost(WelmenixListFragment owner) {
        this.owner = owner;
    }
}
