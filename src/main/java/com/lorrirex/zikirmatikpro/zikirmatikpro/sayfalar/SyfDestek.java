/*
 * Builds the support screen: it fills the shared banner with the support title, description and a
 * close icon, then wires six tappable rows to their own click listeners. The rows are for ads,
 * payment, store review, other apps, reporting an issue and sharing. Each listener is built with
 * this activity, so it can reach public members such as feedback, helper and context. The click
 * sound player is created last in onCreate. onStart re-applies the night-mode setting.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.DestekCloseClickListener;
import app.listeners.DestekDesignerClickListener;
import app.listeners.DestekEmailClickListener;
import app.listeners.DestekOdemeClickListener;
import app.listeners.DestekReklamClickListener;
import app.listeners.DestekShareClickListener;
import app.listeners.DestekStoreClickListener;
import app.util.AppUtils;
import app.util.FeedbackPlayer;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class SyfDestek extends AppCompatActivity {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public FeedbackPlayer feedback;
    /**
     * The row layouts are public fields, so they stay reachable after onCreate from code that
     * holds the activity.
     */
    public ConstraintLayout adLayout;
    public ConstraintLayout paymentLayout;
    public ConstraintLayout reviewLayout;
    public ConstraintLayout reportIssueLayout;
    public ConstraintLayout otherAppsLayout;
    public ConstraintLayout shareLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_destek);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtDestek));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtDestekAck));

        //Sayfayı kapatmak için buton
        ImageView ivIcon = findViewById(R.id.ivBannerSayfaButon1);
        // The banner's first button is reused here as a close control, with a logout icon.
        ivIcon.setImageResource(R.drawable.ic_logout);
        ivIcon.setVisibility(View.VISIBLE);
        // The listeners are attached before feedback is created, but clicks only arrive after onCreate
        // returns, when feedback is already set.
        ivIcon.setOnClickListener(new DestekCloseClickListener(this, ivIcon));

        //reklam layout
        adLayout = findViewById(R.id.lytSyfDestekReklam);
        // Every row gets its own listener instance, and no listener is shared between rows.
        adLayout.setOnClickListener(new DestekReklamClickListener(this));

        //ödeme layout
        paymentLayout = findViewById(R.id.lytSyfDestekOdeme);
        paymentLayout.setOnClickListener(new DestekOdemeClickListener(this));

        //yorum layout
        reviewLayout = findViewById(R.id.lytSyfDestekYorum);
        reviewLayout.setOnClickListener(new DestekStoreClickListener(this));

        //diğer uygulamalar layout
        otherAppsLayout = findViewById(R.id.lytSyfDestekDgrUygulama);
        otherAppsLayout.setOnClickListener(new DestekDesignerClickListener(this));

        //sorun bildir layout
        reportIssueLayout = findViewById(R.id.lytSyfDestekSorunBildir);
        reportIssueLayout.setOnClickListener(new DestekEmailClickListener(this));

        //paylaş layout
        shareLayout = findViewById(R.id.lytSyfDestekPaylas);
        shareLayout.setOnClickListener(new DestekShareClickListener(this));

        //Sesli geri bildirimleri başlat
        feedback = new FeedbackPlayer(context);
    }

    @Override
    public void onStart() {
        // Re-reads the night-mode choice on each start, so a change made on another screen applies
        // when this one is shown again.
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }
}
