// Stand-in for Google Play Billing (the real one can't be had here): told when the connection to the store is made or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
