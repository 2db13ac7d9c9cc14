package app.listeners;

import app.model.WelmenixItem;

import com.android.billingclient.api.SkuDetails;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

import java.util.List;
import java.util.Objects;

public final class PurchaseResultHandler {

    public final SyfOdeme payment;

    public PurchaseResultHandler(SyfOdeme payment) {
        this.payment = payment;
    }

    /**
     * Only a response code of 0 is handled. Any other code leaves both lists unchanged.
     */
    public final void addSkuDetails(c.a.a.a.e_2 result, List<SkuDetails> purchaseList) {
        SyfOdeme thisPayment = this.payment;
        Objects.requireNonNull(thisPayment);
        if (result.a == 0) {
            thisPayment.skuDetailsList.addAll(purchaseList);
            for (int i = 0; i < purchaseList.size(); ++i) {
                WelmenixItem item = new WelmenixItem();
                purchaseList.get(i).a().equals("zikirmatik_pro_remove_ads");
                item.title = purchaseList.get(i).b.optString("description");
                item.text = purchaseList.get(i).b.optString("title");
                purchaseList.get(i).a();
                // Ids are list positions, from 0 to size - 1.
                item.id = i;
                item.author = purchaseList.get(i).b.optString("price");
                thisPayment.productItems.add(item);
                // This runs once, after the last item. An empty list adds nothing and never shows
                // products.
                if (i == purchaseList.size() - 1) {
                    thisPayment.showProducts();
                }
            }

        }
    }
}
