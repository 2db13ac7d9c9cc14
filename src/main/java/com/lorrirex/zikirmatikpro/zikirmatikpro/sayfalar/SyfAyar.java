/*
 * Hosts the settings screen: it fills the shared banner with the settings title, description and a
 * close icon, then shows one settings fragment at a time inside R.id.lytContentAyar. currentTag
 * records which fragment is shown: "genel" for SettingsFragment and "cihazBildirim" for
 * DeviceNotifySettingsFragment. Listeners report events through onEvent, which either switches the
 * fragment or opens SyfOdeme. Every switch goes through showPage, which first removes the fragment
 * under currentTag and then adds the new one. Example: onEvent("cihazBildirim") swaps the main
 * page for the notification page; one back press returns to "genel", and a second back press
 * closes the activity.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.AyarCloseClickListener;
import app.settings.DeviceNotifySettingsFragment;
import app.settings.SettingsFragment;
import app.util.AppUtils;
import app.util.FeedbackPlayer;
import app.callbacks.AnalyticsListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.HashMap;

public class SyfAyar extends AppCompatActivity implements AnalyticsListener {

    /**
     * Holds the activity itself; it is passed to FeedbackPlayer, to the AppUtils night-mode calls
     * and to SettingsFragment.
     */
    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    /**
     * Assigned in onCreate; onBackPressed plays a sound through it on every back press.
     */
    public FeedbackPlayer feedback;

    //ekran değişimi için
    public FragmentManager fragmentManager;
    /**
     * Kept as fields because removePage reuses the manager that an earlier showPage stored. On the
     * very first showPage, currentTag is still null, so removePage returns before it reads
     * fragmentManager.
     */
    public FragmentTransaction transaction;

    //açılan sayfaları takipe almak için
    public String currentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_ayar);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtAyarlar));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtAyarlarAck));

        //Sayfayı kapatmak için buton
        ImageView ivIcon = findViewById(R.id.ivBannerSayfaButon1);
        ivIcon.setImageResource(R.drawable.ic_logout);
        ivIcon.setVisibility(View.VISIBLE);
        // The listener is attached before feedback is created, but clicks only arrive after onCreate
        // returns, when feedback is already set.
        ivIcon.setOnClickListener(new AyarCloseClickListener(this, ivIcon));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);

        //ana sayfaya yönlendir
        showPage("genel", null);
    }

    @Override
    public void onStart() {
        // Reads the stored night-mode choice and applies it each time the activity becomes
        // visible.
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }

    @Override
    public void onBackPressed() {
        feedback.playButtonFeedback();

        //ana sayfada değilsek onu kapatıp, açıyoruz
        if (!currentTag.equals("") && !currentTag.equals("genel")) {
            // A sub-page such as "cihazBildirim" is open, so back returns to the main settings
            // page instead of closing the activity.
            showPage("genel", null);
        } else {
            // Already on "genel" (or no tag yet), so the default back behaviour finishes the
            // activity.
            super.onBackPressed();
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
        // A null or empty event is ignored and the shown page stays as it is.
        if (TextUtils.isEmpty(event)) return;

        switch (event) {
            case "cihazBildirim":
                showPage("cihazBildirim", value);
                break;

            case "reklamKaldir": {
                // Opens the payment screen with extra "islem" = "reklam"; the current fragment
                // stays in place.
                Intent intent = new Intent(context, SyfOdeme.class);
                intent.putExtra("islem", "reklam");
                startActivity(intent);
            }
            break;

            default:
                // Any event name other than the two above falls back to the main settings page.
                showPage("genel", value);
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
            // A null or empty tag becomes "genel"; any other unknown tag also ends up in the
            // default branch below.
            String tag = !TextUtils.isEmpty(newTag) ? newTag : "genel";
            // Removing the old fragment first keeps only one tagged fragment in the container.
            removePage(currentTag);

            //transaction ile sayfayı göstereceğiz
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();

            switch (tag) {
                case "cihazBildirim":
                    currentTag = "cihazBildirim";
                    DeviceNotifySettingsFragment fragment = new DeviceNotifySettingsFragment();
                    transaction.add(R.id.lytContentAyar, fragment, currentTag);
                    transaction.commit();

                    // commit only schedules the transaction on the main thread, so this flag is
                    // set on the instance before the fragment's own lifecycle callbacks run.
                    fragment.ready = true;
                    break;

                default:
                    currentTag = "genel";
                    SettingsFragment mainFragment = new SettingsFragment();
                    transaction.add(R.id.lytContentAyar, mainFragment, currentTag);
                    transaction.commit();

                    // The main fragment receives the activity as its context in addition to the
                    // ready flag.
                    mainFragment.context = context;
                    mainFragment.ready = true;
                    break;
            }
        } catch (Exception e) {
            // Failures are only logged; currentTag may already hold the new tag even though the
            // add did not complete.
            e.printStackTrace();
        }
    }

    /**
     * açılan sayfayı kapatmak için kullanacağız
     *
     * @param currentTag kapatılacak sayfa etiketi
     */
    public final void removePage(String currentTag) {
        // An empty tag means no page has been shown yet, so there is nothing to remove.
        if (TextUtils.isEmpty(currentTag)) return;

        try {
            switch (currentTag) {
                case "cihazBildirim": {
                    // The lookup uses the tag given when the fragment was added, so the cast
                    // matches the type that showPage stored under that tag.
                    DeviceNotifySettingsFragment fragment = (DeviceNotifySettingsFragment) fragmentManager.findFragmentByTag(currentTag);
                    transaction = fragmentManager.beginTransaction();
                    // If no fragment is found under the tag, nothing is removed and the method
                    // ends.
                    if (fragment == null) return;
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;

                case "genel": {
                    SettingsFragment fragment = (SettingsFragment) fragmentManager.findFragmentByTag(currentTag);
                    transaction = fragmentManager.beginTransaction();
                    if (fragment == null) return;
                    transaction.remove(fragment);
                    transaction.commit();
                }
                break;

                default:
                    // Unknown tags are left alone.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
