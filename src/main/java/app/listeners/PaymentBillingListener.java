package app.listeners;

import android.text.TextUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Ödeme sistemi baglanti ve satin alma islemleri
 */
public class PaymentBillingListener implements c.a.a.a.c_2 {
    public final SyfOdeme host;

    public PaymentBillingListener(SyfOdeme host) {
        this.host = host;
    }

    @Override
    public void b(c.a.a.a.e_2 billingResult) {
        // Any nonzero value shows the account-error alert, and confirming it finishes the screen.
        if (billingResult.a == 0) {
            SyfOdeme screen = host;
            Objects.requireNonNull(screen.helper);
            if (screen.productItems.size() > 0) {
                // Clears previous results so a reconnect does not list products twice.
                screen.productItems.clear();
            }
            if (screen.skuDetailsList.size() > 0) {
                screen.skuDetailsList.clear();
            }
            ArrayList<String> skuList = new ArrayList<String>();
            // Operation "reklam" queries one product. Any other type queries four.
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
                ArrayList<String> skuList2 = new ArrayList<String>(skuList);
                PurchaseResultHandler listener = new PurchaseResultHandler(screen);
                c.a.a.a.b_2 billingClient = (c.a.a.a.b_2) screen.billingClient;
                c.a.a.a.e_2 result;
                if (!billingClient.a()) {
                    result = c.a.a.a.m.j;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.b.b.b.f.g.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = c.a.a.a.m.e;
                } else {
                    ArrayList<c.a.a.a.n> skuDetailsParamsList = new ArrayList<c.a.a.a.n>();
                    for (String sku : skuList2) {
                        if (TextUtils.isEmpty(sku)) {
                            // An empty SKU throws instead of being skipped.
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuDetailsParamsList.add(new c.a.a.a.n(sku));
                    }
                    // A non-null return ends here. A null return delivers billingClient.d() to the
                    // listener right away.
                    if (billingClient.e(new c.a.a.a.s(billingClient, "inapp", skuDetailsParamsList, listener), 30000L, new c.a.a.a.v(listener), billingClient.b()) != null) {
                        return;
                    }
                    result = billingClient.d();
                }
                listener.a(result, null);
            }
        } else {
            host.alertDialogs.createAlert(host.getString(R.string.uyrUyari), host.getString(R.string.msjOdemeSistemiHesapYanlis), host.getString(R.string.swHata))
                    .setConfirmClickListener(new FinishOnConfirmListener(this))
                    .show();
        }
    }

    /**
     * Service-down alert. Confirming it finishes the payment screen.
     */
    public void a() {
        host.alertDialogs.createAlert(host.getString(R.string.uyrUyari), host.getString(R.string.msjOdemeSistemiKapali) + "\n " + host.getString(R.string.uyrTekrarDeneyin), host.getString(R.string.swHata))
                .setConfirmClickListener(new FinishOnConfirmListener2(this))
                .show();
    }
}
