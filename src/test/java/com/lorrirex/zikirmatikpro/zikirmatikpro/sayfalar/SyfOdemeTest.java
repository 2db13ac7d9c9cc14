/*
 * Tests the products screen SyfOdeme, reached as a person would from support (four support
 * products) or from settings (one remove-ads product). BillingClient's test hooks set the answer
 * to the next connection or purchase; left alone, a purchase comes back unpaid. Each test taps a
 * list row, reads the SweetAlertDialog that follows and checks whether the shGenelAyarReklamKaldir
 * pref was stored. Confirming a result dialog closes the screen.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.lorrirex.zikirmatikpro.zikirmatikpro.AppTest;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The products screen against the billing stand-in, which answers every purchase unpaid unless a test asks. */
public class SyfOdemeTest extends AppTest {

    /** Support → "support us with a payment" (islem=odeme). */
    private static SyfOdeme fromSupport() throws Exception {
        // Taps the payment row on support and takes the screen it asked for; idle(100) lets the
        // screen's posted work run, so the product list or the connection error dialog is in place
        // before callers read it.
        SyfDestek support = start(SyfDestek.class);
        support.findViewById(R.id.lytSyfDestekOdeme).performClick();
        SyfOdeme screen = (SyfOdeme) follow(support);
        idle(100);
        return screen;
    }

    /** Settings → "remove ads" (islem=reklam). */
    private static SyfOdeme fromSettings() throws Exception {
        // Settings is idled before the tap as well. As in fromSupport, the cast assumes the tap
        // opened SyfOdeme; any other screen throws ClassCastException.
        SyfAyar settings = start(SyfAyar.class);
        idle(100);
        settings.findViewById(R.id.lytFrgAyarGnlReklam).performClick();
        SyfOdeme screen = (SyfOdeme) follow(settings);
        idle(100);
        return screen;
    }

    private static ListView products(SyfOdeme screen) {
        return screen.findViewById(R.id.lvSyfOdemeUrunler);
    }

    /**
     * Each row's toString carries the product title and price, so tests match text such as ₺14,99
     * inside it.
     */
    private static String row(SyfOdeme screen, int position) {
        return products(screen).getAdapter().getItem(position).toString();
    }

    private static void buy(SyfOdeme screen, int position) {
        // performItemClick calls the list's item-click listener as a tap would, which starts the
        // purchase for that position.
        shadowOf(products(screen)).performItemClick(position);
        idle(100);
    }

    private static boolean adsRemoved() {
        // The default is false, so a pref that was never written reads as ads still shown.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE)
                .getBoolean("shGenelAyarReklamKaldir", false);
    }

    // O1
    @Test
    public void closeIconClosesTheScreen() throws Exception {
        SyfOdeme screen = fromSupport();
        screen.findViewById(R.id.ivBannerSayfaButon1).performClick();
        assertTrue(screen.isFinishing());
    }

    // O2 (reklam), the unpaid answer, O5 (PaymentDialogExitListener)
    @Test
    public void removeAdsListsItsProductAndAnUnpaidPurchaseRemovesNothing() throws Exception {
        SyfOdeme screen = fromSettings();
        assertEquals(1, products(screen).getAdapter().getCount());
        System.out.println("row: " + row(screen, 0));
        assertTrue(row(screen, 0).contains("Reklamları Kaldır") && row(screen, 0).contains("₺14,99"));

        buy(screen, 0);
        System.out.println("unpaid: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjOdemeTamamlanmadi)));
        assertFalse(adsRemoved());
        confirm(dialog());
        assertTrue(screen.isFinishing());
        assertFalse(adsRemoved());
    }

    // O2 (odeme), O4, O5 (FinishActivityListener2): a paid support product thanks and removes no ads
    @Test
    public void supportListsFourProductsAndAPaidOneThanksWithoutRemovingAds() throws Exception {
        SyfOdeme screen = fromSupport();
        assertEquals(4, products(screen).getAdapter().getCount());
        assertTrue(row(screen, 0).contains("Destek 1") && row(screen, 3).contains("₺29,99"));

        // Set before the tap, since the hook covers only the next purchase; row 2 is the third
        // support product.
        BillingClient.answerNextPurchasePaidForTest();
        buy(screen, 2);
        System.out.println("paid: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjOdemeBasarili)));
        assertFalse(adsRemoved());
        confirm(dialog());
        assertTrue(screen.isFinishing());
    }

    // O4 with the remove-ads product: only this paid answer stores the pref
    @Test
    public void paidRemoveAdsStoresThePref() throws Exception {
        SyfOdeme screen = fromSettings();
        BillingClient.answerNextPurchasePaidForTest();
        buy(screen, 0);
        assertTrue(adsRemoved());
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjOdemeBasarili)));
    }

    // O2 not OK (FinishOnConfirmListener)
    @Test
    public void failedConnectionShowsTheAccountErrorAndClosesOnConfirm() throws Exception {
        // The connection answer must be set before the screen opens, because fromSupport already
        // includes the connection; with it failing, no products are loaded.
        BillingClient.answerNextConnectionForTest(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        SyfOdeme screen = fromSupport();
        System.out.println("failed: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjOdemeSistemiHesapYanlis)));
        // productItems is read directly, so an empty list proves that no products were loaded, not
        // just that none are shown.
        assertEquals(0, screen.productItems.size());
        confirm(dialog());
        assertTrue(screen.isFinishing());
    }

    // O3 (FinishOnConfirmListener2)
    @Test
    public void lostServiceShowsServiceDownAndClosesOnConfirm() throws Exception {
        BillingClient.answerNextConnectionForTest(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED);
        SyfOdeme screen = fromSettings();
        System.out.println("lost: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.msjOdemeSistemiKapali)));
        confirm(dialog());
        assertTrue(screen.isFinishing());
    }

    // O5 (FinishActivityListener3): a purchase the store answers with an error
    @Test
    public void purchaseErrorShowsTheErrorAndClosesOnConfirm() throws Exception {
        SyfOdeme screen = fromSettings();
        // Here the screen opens with a normal connection, and only the purchase answer is changed,
        // to ERROR.
        BillingClient.answerNextPurchaseForTest(BillingClient.BillingResponseCode.ERROR);
        buy(screen, 0);
        System.out.println("error: " + dialogText(dialog()));
        assertTrue(dialogText(dialog()).contains(screen.getString(R.string.uyrHataOlustu)));
        assertFalse(adsRemoved());
        confirm(dialog());
        assertTrue(screen.isFinishing());
    }
}
