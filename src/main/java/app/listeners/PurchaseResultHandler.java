/*
 * Turns the billing library's SKU details into WelmenixItem rows on the payment screen. On
 * response code 0 it appends every SkuDetails to skuDetailsList and maps each one to an item:
 * description becomes title, title becomes text, the index becomes id and the price becomes
 * author. It calls showProducts after the last item.
 */
package app.listeners;

import app.model.WelmenixItem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

import java.util.List;
import java.util.Objects;

public final class PurchaseResultHandler implements SkuDetailsResponseListener {

    public final SyfOdeme payment;

    public PurchaseResultHandler(SyfOdeme payment) {
        this.payment = payment;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List<SkuDetails> purchaseList) {
        SyfOdeme thisPayment = this.payment;
        Objects.requireNonNull(thisPayment);
        // Any other response code leaves both lists untouched and never calls showProducts.
        if (result.getResponseCode() == 0) {
            thisPayment.skuDetailsList.addAll(purchaseList);
            for (int i = 0; i < purchaseList.size(); ++i) {
                WelmenixItem item = new WelmenixItem();
                purchaseList.get(i).getSku().equals("zikirmatik_pro_remove_ads");
                item.title = purchaseList.get(i).getDescription();
                item.text = purchaseList.get(i).getTitle();
                purchaseList.get(i).getSku();
                item.id = i;
                item.author = purchaseList.get(i).getPrice();
                thisPayment.productItems.add(item);
                // An empty purchaseList never enters the loop, so showProducts is not called. With
                // three SKUs it runs only when i is 2, after all three items are added.
                if (i == purchaseList.size() - 1) {
                    thisPayment.showProducts();
                }
            }

        }
    }
}
