// Stand-in for Google Play Billing (the real one can't be had here): a client that connects at once, lists products from its own table and answers every purchase UNPAID (user cancelled) unless a test asked otherwise (tests may also make a connection fail or the service be lost).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
    }

    // Products the stand-in store sells: sku, title, description, price.
    private static final String[][] PRODUCTS = {
            {"zikirmatik_pro_remove_ads", "Reklamları Kaldır", "Uygulamadaki reklamları kaldırır", "₺14,99"},
            {"zikirmatik_pro", "Destek 1", "Geliştiriciye küçük bir destek", "₺9,99"},
            {"zikirmatik_pro_2", "Destek 2", "Geliştiriciye destek", "₺19,99"},
            {"zikirmatik_pro_25", "Destek 2,5", "Geliştiriciye büyük destek", "₺24,99"},
            {"zikirmatik_pro_3", "Destek 3", "Geliştiriciye en büyük destek", "₺29,99"},
    };

    private static boolean nextPurchasePaid;
    private static int nextConnectionCode = BillingResponseCode.OK;
    private static int nextPurchaseCode = BillingResponseCode.USER_CANCELED;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: the next launchBillingFlow answers PURCHASED once. The app never calls this. */
    public static void answerNextPurchasePaidForTest() {
        nextPurchasePaid = true;
    }

    /** For tests only: the next startConnection answers this code; SERVICE_DISCONNECTED loses the service. The app never calls this. */
    public static void answerNextConnectionForTest(int responseCode) {
        nextConnectionCode = responseCode;
    }

    /** For tests only: the next unpaid launchBillingFlow answers this code instead of USER_CANCELED. The app never calls this. */
    public static void answerNextPurchaseForTest(int responseCode) {
        nextPurchaseCode = responseCode;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener listener) {
        final int code = nextConnectionCode;
        nextConnectionCode = BillingResponseCode.OK;
        ready = code == BillingResponseCode.OK;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == BillingResponseCode.SERVICE_DISCONNECTED) {
                    listener.onBillingServiceDisconnected();
                } else {
                    listener.onBillingSetupFinished(new BillingResult(code));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            post(listener, new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<SkuDetails>();
        for (String sku : params.skus) {
            for (String[] p : PRODUCTS) {
                if (p[0].equals(sku)) {
                    found.add(new SkuDetails(p[0], p[1], p[2], p[3]));
                }
            }
        }
        post(listener, new BillingResult(BillingResponseCode.OK), found);
    }

    private void post(final SkuDetailsResponseListener listener, final BillingResult result, final List<SkuDetails> list) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result, list);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        final BillingResult answer;
        final List<Purchase> purchases;
        if (nextPurchasePaid) {
            nextPurchasePaid = false;
            answer = new BillingResult(BillingResponseCode.OK);
            purchases = Collections.singletonList(new Purchase(params.skuDetails.getSku()));
        } else {
            answer = new BillingResult(nextPurchaseCode);
            nextPurchaseCode = BillingResponseCode.USER_CANCELED;
            purchases = null;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.onPurchasesUpdated(answer, purchases);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }
}
