package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.AnalyticsListener;
import app.listeners.ShareAdLoadCallback;
import app.listeners.WelmenixBannerAdListener;
import app.listeners.WelmenixPaylasAyarClickListener;
import app.listeners.WelmenixPaylasDestekClickListener;
import app.ui.list.CountryListFragment;
import app.ui.list.WelmenixListFragment;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;

/**
 * Shared dhikr screen that shows one page at a time in lytContentWelmenixPaylas: the country list
 * "genel" and the shared entries of one country "detay". currentTag tracks which one is shown.
 */
public class SyfWelmenixPaylas extends AppCompatActivity implements AnalyticsListener {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public final SharedPrefs prefs = new SharedPrefs();
    public FeedbackPlayer feedback;

    //reklamlar kaldırılmadıysa çıkışta gösterilecek geçiş reklamı
    public InterstitialAd interstitialAd;

    //ekran değişimi için
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    //açılan sayfaları takipe almak için
    public String currentTag;
    //açılan sayfaya verilen veri; ülke listesine dönerken seçili ülke için kullanılır
    public HashMap<String, String> currentValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_welmenix_paylas);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtPaylasilanZikirler));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtPaylasilanZikirlerAck));

        //Destek sayfası için buton
        ImageView ivDestek = findViewById(R.id.ivBannerSayfaButon1);
        ivDestek.setImageResource(R.drawable.ic_rating);
        ivDestek.setVisibility(View.VISIBLE);
        ivDestek.setOnClickListener(new WelmenixPaylasDestekClickListener(this, ivDestek));

        //Ayarlar sayfası için buton
        ImageView ivAyar = findViewById(R.id.ivBannerSayfaButon4);
        ivAyar.setImageResource(R.drawable.ic_settings);
        ivAyar.setVisibility(View.VISIBLE);
        ivAyar.setOnClickListener(new WelmenixPaylasAyarClickListener(this, ivAyar));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);

        //Reklamlar kaldırılmadıysa banner ve geçiş reklamını yükle
        AdView adView = findViewById(R.id.adViewWelmenixPaylas);
        if (prefs.getBoolean2(context, getString(R.string.shGenelAyarReklamKaldir))) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setAdListener(new WelmenixBannerAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
            InterstitialAd.load(context, getString(R.string.reklamGecisPaylas),
                    new AdRequest.Builder().build(), new ShareAdLoadCallback(this));
        }

        //ülke listesi ile başla
        showPage("genel", null);
    }

    @Override
    public void onStart() {
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }

    @Override
    public void onBackPressed() {
        feedback.playButtonFeedback();

        //ülke listesinde değilsek ona dönüyoruz, seçili ülke korunur
        if (!TextUtils.isEmpty(currentTag) && !currentTag.equals("genel")) {
            showPage("genel", currentValue);
        } else if (interstitialAd != null) {
            // ShareAdCallback leaves the screen once the ad is closed or cannot be shown.
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * dinleyicilerden kendi sınıfımıza olayları yönlendiriyoruz
     *
     * @param event veri
     * @param value veri, null olabilir
     */
    @Override
    public void onEvent(String event, HashMap<String, String> value) {
        // Null or empty events are ignored. Unknown ones fall to default and open the country list.
        if (TextUtils.isEmpty(event)) return;

        showPage(event, value);
    }

    /**
     * sayfayı eklemek için kullanıyoruz
     *
     * @param newTag eklenecek veri
     * @param value  yollanacak veri var ise
     */
    public final void showPage(String newTag, HashMap<String, String> value) {
        try {
            String tag = !TextUtils.isEmpty(newTag) ? newTag : "genel";
            removePage(currentTag);

            //transaction ile sayfayı göstereceğiz
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();

            // Each page gets its context and arguments before its ready flag, which it polls.
            switch (tag) {
                case "detay": {
                    currentTag = "detay";
                    currentValue = value;
                    WelmenixListFragment fragment = new WelmenixListFragment();
                    transaction.add(R.id.lytContentWelmenixPaylas, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = value;
                    fragment.viewReady = true;
                }
                break;

                default: {
                    currentTag = "genel";
                    // The country list reads "ulkeAdi" from its arguments, so it never gets null.
                    currentValue = value != null ? value : new HashMap<>();
                    CountryListFragment fragment = new CountryListFragment();
                    transaction.add(R.id.lytContentWelmenixPaylas, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = currentValue;
                    fragment.viewReady = true;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * açılan sayfayı kapatmak için kullanacağız
     *
     * @param currentTag kapatılacak sayfa etiketi
     */
    public final void removePage(String currentTag) {
        // On the first call there is no page yet.
        if (TextUtils.isEmpty(currentTag)) return;

        try {
            Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
            if (fragment == null) return;
            transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
