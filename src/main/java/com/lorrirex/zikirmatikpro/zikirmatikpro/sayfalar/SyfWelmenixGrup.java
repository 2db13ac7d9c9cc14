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

import app.callbacks.AnalyticsListener;
import app.listeners.WelmenixGrupAyarClickListener;
import app.listeners.WelmenixGrupDestekClickListener;
import app.ui.group.GroupEditFragment;
import app.ui.group.GroupInsertFragment;
import app.ui.group.GroupListFragment;
import app.ui.group.WelmenixGroupDetailFragment;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;

/**
 * Dhikr groups screen. Shows one page at a time in lytContentWelmenixGrup: the list "genel", the
 * new group form "ekle", one group "detay" and its edit form "duzenle". Home is finished when this
 * screen opens, so leaving the list starts home again.
 */
public class SyfWelmenixGrup extends AppCompatActivity implements AnalyticsListener {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public FeedbackPlayer feedback;

    //açılan sayfaları takipe almak için
    public String currentTag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_welmenix_grup);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtWelmenixGruplari));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtWelmenixGruplariAck));

        //Destek sayfası için buton
        ImageView ivDestek = findViewById(R.id.ivBannerSayfaButon1);
        ivDestek.setImageResource(R.drawable.ic_rating);
        ivDestek.setVisibility(View.VISIBLE);
        ivDestek.setOnClickListener(new WelmenixGrupDestekClickListener(this, ivDestek));

        //Ayarlar sayfası için buton
        ImageView ivAyar = findViewById(R.id.ivBannerSayfaButon4);
        ivAyar.setImageResource(R.drawable.ic_settings);
        ivAyar.setVisibility(View.VISIBLE);
        ivAyar.setOnClickListener(new WelmenixGrupAyarClickListener(this, ivAyar));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);

        // Home's group rows send islem=detay with an int grpID; the plain "all groups" button
        // sends nothing and opens the list.
        Intent intent = getIntent();
        if ("detay".equals(intent.getStringExtra("islem")) && intent.getIntExtra("grpID", 0) > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("islem", "detay");
            params.put("grpID", "" + intent.getIntExtra("grpID", 0));
            showPage("detay", params);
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

        //ana sayfada değilsek listeye dönüyoruz, listedeysek ana ekrana
        if (!TextUtils.isEmpty(currentTag) && !currentTag.equals("genel")) {
            showPage("genel", null);
        } else {
            startActivity(new Intent(context, SyfAnasayfa.class));
            finish();
        }
    }

    /**
     * dinleyicilerden kendi sınıfımıza olayları yönlendiriyoruz
     *
     * @param event veri
     * @param value veri
     */
    @Override
    public void onEvent(String event, HashMap<String, String> value) {
        if (TextUtils.isEmpty(event)) return;

        switch (event) {
            case "ekle":
            case "detay":
            case "duzenle":
                showPage(event, value);
                break;

            // Opens the dhikr screen on top of this one, with the dhikr id as an int extra.
            case "gitWelmenix": {
                Intent intent = new Intent(context, SyfWelmenix.class);
                intent.putExtra("islem", value.get("islem"));
                intent.putExtra("zkrID", Integer.parseInt(value.get("zkrID")));
                startActivity(intent);
            }
            break;

            default:
                showPage("genel", value);
        }
    }

    /**
     * sayfayı göstermek için kullanıyoruz; context, params and the ready flag are set after the
     * commit, before the page's 200 ms poll looks at them.
     *
     * @param tag   gösterilecek sayfa
     * @param value yollanacak veri var ise
     */
    public final void showPage(String tag, HashMap<String, String> value) {
        try {
            switch (tag) {
                case "ekle": {
                    GroupInsertFragment fragment = new GroupInsertFragment();
                    placePage(fragment, tag);
                    fragment.context = context;
                    fragment.ready = true;
                }
                break;

                case "detay": {
                    WelmenixGroupDetailFragment fragment = new WelmenixGroupDetailFragment();
                    placePage(fragment, tag);
                    fragment.context = context;
                    fragment.params = value;
                    fragment.viewReady = true;
                }
                break;

                case "duzenle": {
                    GroupEditFragment fragment = new GroupEditFragment();
                    placePage(fragment, tag);
                    fragment.context = context;
                    fragment.params = value;
                    fragment.ready = true;
                }
                break;

                default: {
                    GroupListFragment fragment = new GroupListFragment();
                    placePage(fragment, "genel");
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
     * The new page replaces the one shown in the container.
     */
    public final void placePage(Fragment fragment, String tag) {
        currentTag = tag;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lytContentWelmenixGrup, fragment, tag)
                .commit();
    }
}
