package app.ui.list;

import app.callbacks.DataLoadListener;

/**
 * The callback of CountryListFragment's country request: its dialog listeners reach the fragment
 * through owner.
 */
public abstract class CountryRequestCallback implements DataLoadListener {
    public final CountryListFragment owner;

    public CountryRequestCallback(CountryListFragment owner) {
        this.owner = owner;
    }
}
