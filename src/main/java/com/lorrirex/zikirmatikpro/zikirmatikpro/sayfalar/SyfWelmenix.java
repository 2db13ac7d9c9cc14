package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.content.Intent;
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
import app.listeners.WelmenixAdListener;
import app.listeners.WelmenixAdLoadCallback;
import app.listeners.WelmenixAyarClickListener;
import app.listeners.WelmenixDestekClickListener;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;
import app.welmenix.ui.WelmenixAddFragment;
import app.welmenix.ui.WelmenixDetailFragment;
import app.welmenix.ui.WelmenixEditFragment;
import app.welmenix.ui.WelmenixListFragment;
import app.welmenix.ui.WelmenixReadFragment;
import app.welmenix.ui.WelmenixReminderFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;

/**
 * Dhikr screen that shows one page at a time in lytContentWelmenix: the list "genel", the add form
 * "ekle", and for one dhikr "detay", "duzenle", "oku" and "hatirlat". currentTag tracks which one is
 * shown.
 */
public class SyfWelmenix extends AppCompatActivity implements AnalyticsListener {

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

    //listeden seçilen zikrin işlemi (aktifIslem olayı ile gelir)
    public HashMap<String, String> aktifIslem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_welmenix);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtZikirler));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtZikirlerSayfaAck));

        //Destek sayfası için buton
        ImageView ivDestek = findViewById(R.id.ivBannerSayfaButon1);
        ivDestek.setImageResource(R.drawable.ic_rating);
        ivDestek.setVisibility(View.VISIBLE);
        ivDestek.setOnClickListener(new WelmenixDestekClickListener(this, ivDestek));

        //Ayarlar sayfası için buton
        ImageView ivAyar = findViewById(R.id.ivBannerSayfaButon4);
        ivAyar.setImageResource(R.drawable.ic_settings);
        ivAyar.setVisibility(View.VISIBLE);
        ivAyar.setOnClickListener(new WelmenixAyarClickListener(this, ivAyar));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);

        //Reklamlar kaldırılmadıysa banner ve geçiş reklamını yükle
        AdView adView = findViewById(R.id.adViewWelmenix);
        if (prefs.getBoolean2(context, getString(R.string.shGenelAyarReklamKaldir))) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setAdListener(new WelmenixAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
            InterstitialAd.load(context, getString(R.string.reklamGecisWelmenix),
                    new AdRequest.Builder().build(), new WelmenixAdLoadCallback(this));
        }

        // A dhikr opened from elsewhere comes with islem=detay and an int zkrID; the pages read the
        // id as digits. Without extras the list opens.
        Intent intent = getIntent();
        if ("detay".equals(intent.getStringExtra("islem"))) {
            HashMap<String, String> value = new HashMap<>();
            value.put("islem", "detay");
            value.put("zkrID", "" + intent.getIntExtra("zkrID", 0));
            showPage("detay", value);
        } else {
            showPage("genel", null);
        }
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

        //ana sayfada değilsek listeye dönüyoruz
        if (!TextUtils.isEmpty(currentTag) && !currentTag.equals("genel")) {
            showPage("genel", null);
        } else if (interstitialAd != null) {
            // WelmenixAdCallback leaves the screen once the ad is closed or cannot be shown.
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
        // Null or empty events are ignored. Unknown ones fall to default and open the list.
        if (TextUtils.isEmpty(event)) return;

        switch (event) {
            // Sent just before "detay" with the same map; only kept, the page stays.
            case "aktifIslem":
                aktifIslem = value;
                break;

            case "gitSayfaReklam":
                startActivity(new Intent(context, SyfReklam.class));
                break;

            default:
                showPage(event, value);
        }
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

            // Each page gets its context and parameters before its ready flag, which it polls.
            switch (tag) {
                case "ekle": {
                    currentTag = "ekle";
                    WelmenixAddFragment fragment = new WelmenixAddFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.ctx = context;
                    fragment.isReady = true;
                }
                break;

                case "detay": {
                    currentTag = "detay";
                    WelmenixDetailFragment fragment = new WelmenixDetailFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.params = value;
                    fragment.isReady = true;
                }
                break;

                case "duzenle": {
                    currentTag = "duzenle";
                    WelmenixEditFragment fragment = new WelmenixEditFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.ctx = context;
                    fragment.actionData = value;
                    fragment.isReady = true;
                }
                break;

                case "oku": {
                    currentTag = "oku";
                    WelmenixReadFragment fragment = new WelmenixReadFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = value;
                    fragment.viewsReady = true;
                }
                break;

                case "hatirlat": {
                    currentTag = "hatirlat";
                    WelmenixReminderFragment fragment = new WelmenixReminderFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.params = value;
                    fragment.ready = true;
                }
                break;

                default: {
                    currentTag = "genel";
                    WelmenixListFragment fragment = new WelmenixListFragment();
                    transaction.add(R.id.lytContentWelmenix, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.ready = true;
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
