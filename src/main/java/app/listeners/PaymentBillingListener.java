/*
 * Handles the billing client's connection result for the payment screen. On a successful setup it
 * empties the screen's product and SKU lists, picks SKU ids by operationType ("reklam" asks only
 * for the ad-removal product, any other value for the four pro products) and queries their in-app
 * details, passing the answer to PurchaseResultHandler. A failed setup or a lost connection shows
 * an error dialog whose confirm button finishes the screen.
 */
package app.listeners;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Ödeme sistemi baglanti ve satin alma islemleri
 */
public class PaymentBillingListener implements BillingClientStateListener {
    public final SyfOdeme host;

    public PaymentBillingListener(SyfOdeme host) {
        this.host = host;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SyfOdeme screen = host;
            Objects.requireNonNull(screen.helper);
            // Both lists are emptied so a repeated setup starts again from no products.
            if (screen.productItems.size() > 0) {
                screen.productItems.clear();
            }
            if (screen.skuDetailsList.size() > 0) {
                screen.skuDetailsList.clear();
            }
            ArrayList<String> skuList = new ArrayList<String>();
            // equals is called on operationType, so it must not be null by this point.
            if (screen.operationType.equals("reklam")) {
                skuList.add("zikirmatik_pro_remove_ads");
            } else {
                skuList.add("zikirmatik_pro");
                skuList.add("zikirmatik_pro_2");
                skuList.add("zikirmatik_pro_25");
                skuList.add("zikirmatik_pro_3");
            }
            if (skuList.size() <= 0) {
                Objects.requireNonNull(screen.helper);
                screen.payAgain();
            } else {
                for (int i = 0; i < skuList.size(); i++) {
                    Objects.requireNonNull(screen.helper);
                }
                PurchaseResultHandler listener = new PurchaseResultHandler(screen);
                screen.billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build(), listener);
            }
        } else {
            // Any response code other than OK ends up here, and confirming the dialog closes the
            // payment screen.
            host.alertDialogs.create(host.getString(R.string.uyrUyari), host.getString(R.string.msjOdemeSistemiHesapYanlis), host.getString(R.string.swHata))
                    .setConfirmClickListener(new FinishOnConfirmListener(this))
                    .show();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The message joins the closed-system text and the retry hint with a newline and a space.
        host.alertDialogs.create(host.getString(R.string.uyrUyari), host.getString(R.string.msjOdemeSistemiKapali) + "\n " + host.getString(R.string.uyrTekrarDeneyin), host.getString(R.string.swHata))
                .setConfirmClickListener(new FinishOnConfirmListener2(this))
                .show();
    }
}
