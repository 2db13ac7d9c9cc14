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
import app.listeners.DetailBannerAdListener;
import app.listeners.SupportClickListener;
import app.listeners.WelmenixPaylasDetayAyarClickListener;
import app.share.detail.CommentFragment;
import app.share.detail.ComplaintFragment;
import app.share.detail.ShareDetailFragment;
import app.share.detail.WelmenixSaveFragment;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.util.SharedPrefs;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;

/**
 * One shared dhikr, started with an int zkrID extra. Shows one page at a time in
 * lytContentWelmenixPaylasDetay: the detail "genel", the comment form "yorum", the complaint form
 * "sikayet" and the save form "kaydet". currentTag tracks which one is shown.
 */
public class SyfWelmenixPaylasDetay extends AppCompatActivity implements AnalyticsListener {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public final SharedPrefs prefs = new SharedPrefs();
    public FeedbackPlayer feedback;

    //ekran değişimi için
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;

    //açılan sayfaları takipe almak için
    public String currentTag;

    //gösterilen zikrin numarası, detay sayfasına {zkrID} olarak verilir
    public HashMap<String, String> params;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_welmenix_paylas_detay);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtPaylasilanZikir));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtPaylasilanZikirAck));

        //Destek sayfası için buton
        ImageView ivDestek = findViewById(R.id.ivBannerSayfaButon1);
        ivDestek.setImageResource(R.drawable.ic_rating);
        ivDestek.setVisibility(View.VISIBLE);
        ivDestek.setOnClickListener(new SupportClickListener(this, ivDestek));

        //Ayarlar sayfası için buton
        ImageView ivAyar = findViewById(R.id.ivBannerSayfaButon4);
        ivAyar.setImageResource(R.drawable.ic_settings);
        ivAyar.setVisibility(View.VISIBLE);
        ivAyar.setOnClickListener(new WelmenixPaylasDetayAyarClickListener(this, ivAyar));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);

        //Reklamlar kaldırılmadıysa banner reklamını yükle
        AdView adView = findViewById(R.id.adViewWelmenixPaylasDetay);
        if (prefs.getBoolean2(context, getString(R.string.shGenelAyarReklamKaldir))) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setAdListener(new DetailBannerAdListener(this));
            adView.loadAd(new AdRequest.Builder().build());
        }

        // The id comes as an int extra; the detail page reads it as digits. A missing id gives 0,
        // which the detail page answers with a warning that closes the screen.
        params = new HashMap<>();
        params.put("zkrID", "" + getIntent().getIntExtra("zkrID", 0));
        showPage("genel", params);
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

        //detay sayfasında değilsek ona dönüyoruz
        if (!TextUtils.isEmpty(currentTag) && !currentTag.equals("genel")) {
            showPage("genel", params);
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
        // Null or empty events are ignored. Unknown ones fall to default and open the detail page.
        if (TextUtils.isEmpty(event)) return;

        switch (event) {
            case "kapat":
                finish();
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
                case "yorum": {
                    currentTag = "yorum";
                    CommentFragment fragment = new CommentFragment();
                    transaction.add(R.id.lytContentWelmenixPaylasDetay, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = value;
                    fragment.ready = true;
                }
                break;

                case "sikayet": {
                    currentTag = "sikayet";
                    ComplaintFragment fragment = new ComplaintFragment();
                    transaction.add(R.id.lytContentWelmenixPaylasDetay, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = value;
                    fragment.ready = true;
                }
                break;

                case "kaydet": {
                    currentTag = "kaydet";
                    WelmenixSaveFragment fragment = new WelmenixSaveFragment();
                    transaction.add(R.id.lytContentWelmenixPaylasDetay, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.arguments = value;
                    fragment.viewsReady = true;
                }
                break;

                // The sub-pages send their own map with "genel"; the detail page always gets this
                // screen's zkrID.
                default: {
                    currentTag = "genel";
                    ShareDetailFragment fragment = new ShareDetailFragment();
                    transaction.add(R.id.lytContentWelmenixPaylasDetay, fragment, currentTag);
                    transaction.commit();

                    fragment.context = context;
                    fragment.params = params;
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
