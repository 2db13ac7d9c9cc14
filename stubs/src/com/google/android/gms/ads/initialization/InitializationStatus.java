// Stand-in for the Google Mobile Ads SDK (the real one can't be had here): the status MobileAds.initialize hands over (no content).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
