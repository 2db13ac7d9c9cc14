/*
 * Intro screen shown after the splash. onCreate fills the banner, attaches listeners for the
 * support and settings buttons and for a promo image, and wires the start button to open
 * SyfAnasayfa and close this screen. Back works in two steps through backPrompted: the first press
 * posts IntroBackPromptTask, and a later press leaves. The exiting flag is set on each path that
 * leaves the screen.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.IntroBackPromptTask;
import app.listeners.IntroSupportOpenListener;
import app.listeners.ProductLinkListener;
import app.listeners.TanitimAyarClickListener;
import app.model.CommentItem;
import app.util.AlertHelper;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

/**
 * Intro screen opened by the splash. Its start button opens the home screen (SyfAnasayfa) and closes
 * the intro; the first Back shows the "press Back to exit" prompt, the next one leaves.
 */
public class SyfTanitim extends AppCompatActivity {

    //Deklarasyonlar
    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public FeedbackPlayer feedback;
    public AlertHelper dialogs;

    //Ekrandan çıkılıyor ise uyarı gösterilmez
    public boolean exiting = false;
    /**
     * Set by the first Back press; nothing shown here clears it, so every later Back exits.
     */
    public boolean backPrompted = false;

    //Tanıtım görseli ve açtığı bağlantı
    public ImageView adImage;
    /**
     * ProductLinkListener receives the list itself; onCreate adds one entry with id 0, the app
     * name and the designerApp string.
     */
    public ArrayList<CommentItem> items = new ArrayList<CommentItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_tanitim);

        //Banner
        TextView txtBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        txtBaslik.setVisibility(View.VISIBLE);
        txtBaslik.setText(getString(R.string.app_name));
        TextView txtAciklama = findViewById(R.id.tvBannerSayfaAciklama);
        txtAciklama.setVisibility(View.VISIBLE);
        txtAciklama.setText(getString(R.string.txtTanitimAck));

        ImageView bannerBtn1 = findViewById(R.id.ivBannerSayfaButon1);
        bannerBtn1.setImageResource(R.drawable.ic_rating);
        bannerBtn1.setVisibility(View.VISIBLE);
        // The listener also gets the view, presumably so it can act on the button it was attached
        // to.
        bannerBtn1.setOnClickListener(new IntroSupportOpenListener(this, bannerBtn1));

        ImageView bannerBtn4 = findViewById(R.id.ivBannerSayfaButon4);
        bannerBtn4.setImageResource(R.drawable.ic_settings);
        bannerBtn4.setVisibility(View.VISIBLE);
        bannerBtn4.setOnClickListener(new TanitimAyarClickListener(this, bannerBtn4));

        //Sesli geri bildirimler ve uyarı pencereleri
        feedback = new FeedbackPlayer(context);
        dialogs = new AlertHelper(context);

        //Tanıtım görseli: geliştiricinin uygulamalarını açar
        items.add(new CommentItem(0, getString(R.string.app_name), getString(R.string.designerApp)));
        adImage = findViewById(R.id.ivSyfTanitimReklam);
        adImage.setOnClickListener(new ProductLinkListener(this, items));

        //Ana sayfaya geç
        Button btnBasla = findViewById(R.id.btnSyfTanitimBasla);
        btnBasla.setOnClickListener(v -> {
            // Disabling for 200 ms keeps a fast double tap from starting the home screen twice.
            helper.disableButtonTemporarily(btnBasla, 200);
            feedback.playButtonFeedback();
            // Set before startActivity and finish, so anything checking exiting during the
            // teardown already sees it.
            exiting = true;
            startActivity(new Intent(context, SyfAnasayfa.class));
            // Calling finish removes the intro from the back stack, so Back on the home screen
            // does not return here.
            finish();
        });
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

        //İlk basışta uyar, ikincisinde çık
        if (backPrompted) {
            // Marked as exiting before the default Back handling closes the activity.
            exiting = true;
            super.onBackPressed();
        } else {
            backPrompted = true;
            // The prompt is posted rather than shown directly, so it runs after onBackPressed has
            // returned; a Handler built this way uses the main thread's looper, because that is
            // where this callback runs.
            new Handler().post(new IntroBackPromptTask(this));
        }
    }
}
