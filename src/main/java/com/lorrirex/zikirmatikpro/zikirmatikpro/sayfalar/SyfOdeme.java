/*
 * Lists the store's in-app products and starts a purchase for the row the user taps. onCreate
 * builds a BillingClient with this activity as its purchase listener and passes the connection to
 * PaymentBillingListener, which queries the products. showProducts draws productItems, and each
 * item's id points into skuDetailsList. Every purchase result arrives in onPurchasesUpdated, which
 * records the ad-removal flag for a paid remove-ads product and then shows a thank-you,
 * not-completed or error dialog. The billing connection is opened in onCreate or payAgain and
 * closed in onDestroy.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CloseClickListener;
import app.listeners.FinishActivityListener2;
import app.listeners.FinishActivityListener3;
import app.listeners.PaymentBillingListener;
import app.listeners.PaymentDialogExitListener;
import app.listeners.PaymentRetryTask;
import app.model.WelmenixItem;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app products screen, started with islem "odeme" (support products) or "reklam" (remove ads).
 * Lists the products the store returns; a tapped row starts that product's purchase. Only a paid
 * purchase of zikirmatik_pro_remove_ads stores shGenelAyarReklamKaldir.
 */
public class SyfOdeme extends AppCompatActivity implements PurchasesUpdatedListener, AdapterView.OnItemClickListener {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public final SharedPrefs prefs = new SharedPrefs();
    public FeedbackPlayer messageHelper;
    public AlertHelper alertDialogs;

    //"odeme" ya da "reklam"
    public String operationType;
    //başarı mesajını gösterme denemesi (PaymentRetryTask)
    public int operationCode;

    //listelenen ürünler (id = skuDetailsList sırası)
    public final ArrayList<WelmenixItem> productItems = new ArrayList<>();
    /**
     * Kept parallel to productItems: an item's id is its index here, so the two lists must be
     * filled together or a tap picks the wrong product or goes out of range.
     */
    public final ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
    public BillingClient billingClient;

    public TextView infoText;
    public ListView productList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_odeme);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtOdeme));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtOdemeAck));

        //Sayfayı kapatmak için buton
        ImageView ivIcon = findViewById(R.id.ivBannerSayfaButon1);
        ivIcon.setImageResource(R.drawable.ic_logout);
        ivIcon.setVisibility(View.VISIBLE);
        ivIcon.setOnClickListener(new CloseClickListener(this, ivIcon));

        //Sesli geri bildirimler ve uyarılar
        messageHelper = new FeedbackPlayer(context);
        alertDialogs = new AlertHelper(context);

        // getStringExtra returns null when the intent carries no "islem" extra, so operationType
        // can be null.
        operationType = getIntent().getStringExtra("islem");

        infoText = findViewById(R.id.tvSyfOdemeBilgi);
        productList = findViewById(R.id.lvSyfOdemeUrunler);
        productList.setOnItemClickListener(this);

        //Ödeme sistemine bağlan; ürünleri PaymentBillingListener sorgular
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        // Connecting is asynchronous; until the listener reports back, the list stays empty and
        // infoText stays visible.
        billingClient.startConnection(new PaymentBillingListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }

    @Override
    public void onDestroy() {
        // Ends the connection before the activity goes away, so no billing callback reaches a
        // destroyed screen.
        billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * Bağlantıyı yeniden kurup ürünleri tekrar sorgular.
     */
    public void payAgain() {
        // A fresh listener is passed on each call, so a retry queries the products again from
        // scratch.
        billingClient.startConnection(new PaymentBillingListener(this));
    }

    /**
     * productItems satırlarını listeler: ad, fiyat, açıklama.
     */
    public void showProducts() {
        ArrayList<String> rows = new ArrayList<>();
        for (WelmenixItem item : productItems) {
            rows.add(item.text + "  " + item.author + "\n" + item.title);
        }
        // setAdapter replaces any earlier adapter, so a second call redraws the whole list from
        // productItems instead of appending.
        productList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        // Once rows exist, the info text is hidden and the list takes its place.
        infoText.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
    }

    /**
     * Seçilen ürünün satın alma akışını başlatır; sonucu onPurchasesUpdated alır.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        messageHelper.playButtonFeedback();
        // The tapped row's position selects the item, and that item's id selects the SkuDetails.
        // For example, position 2 whose item has id 5 launches skuDetailsList.get(5).
        SkuDetails skuDetails = skuDetailsList.get(productItems.get(position).id);
        // The flow runs in the store's own screen; its outcome comes back only through
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        boolean paid = false;
        // The library may pass a null list even with OK, so both conditions guard the loop.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only a purchase the store reports as paid counts.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                paid = true;
                // getSkus lists the product ids in this purchase; only the remove-ads product sets
                // the stored preference.
                if (purchase.getSkus().contains("zikirmatik_pro_remove_ads")) {
                    prefs.putBoolean(context, getString(R.string.shGenelAyarReklamKaldir), true);
                }
            }
        }
        if (paid) {
            // The retry counter restarts at 0 before PaymentRetryTask makes its first attempt.
            operationCode = 0;
            new Handler(Looper.getMainLooper()).post(new PaymentRetryTask(this));
        } else if (code == BillingClient.BillingResponseCode.OK || code == BillingClient.BillingResponseCode.USER_CANCELED) {
            alertDialogs.create(getString(R.string.uyrBilgi), getString(R.string.msjOdemeTamamlanmadi), getString(R.string.swBilgi))
                    .setConfirmClickListener(new PaymentDialogExitListener(this))
                    .show();
        } else {
            // Every other response code, such as a service or network failure, ends up here, and
            // the screen closes once the user confirms.
            alertDialogs.create(getString(R.string.uyrUyari), getString(R.string.uyrHataOlustu) + "\n " + getString(R.string.uyrTekrarDeneyin), getString(R.string.swHata))
                    .setConfirmClickListener(new FinishActivityListener3(this))
                    .show();
        }
    }

    /**
     * Teşekkür mesajı; onayı ekranı kapatır. Pencere henüz hazır değilse (mağaza ekranı kapanırken)
     * PaymentRetryTask bir saniye sonra yeniden dener.
     */
    public void showSuccessDialog() {
        try {
            alertDialogs.create(getString(R.string.uyrTebrikler), getString(R.string.msjOdemeBasarili), getString(R.string.swOnay))
                    .setConfirmClickListener(new FinishActivityListener2(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            // show() can throw while the store's screen is still closing; the task is posted again
            // one second later instead of losing the thank-you message.
            new Handler(Looper.getMainLooper()).postDelayed(new PaymentRetryTask(this), 1000);
        }
    }
}
