package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AdCloseDialogListener;
import app.listeners.AdRetryDialogListener;
import app.listeners.AdRetryTask;
import app.util.AlertHelper;
import app.util.AppUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Support screen that shows one rewarded ad. loadAd starts the load and AdRetryTask tries to show
 * it (attemptCount 0..5, two seconds apart) before the error dialog offers retry or close.
 */
public class SyfReklam extends AppCompatActivity {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public AlertHelper alertDialogs;

    //gösterme denemesi (AdRetryTask)
    public int attemptCount;
    //yüklenen reklam, yüklenene kadar null
    public RewardedAd rewardedAd;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_reklam);

        //Başlık kısmını ayarlayalım
        TextView tvBaslik = findViewById(R.id.tvBannerSayfaBaslik);
        tvBaslik.setVisibility(View.VISIBLE);
        tvBaslik.setText(getString(R.string.txtReklam));

        //Açıklama kısmını ayarlayalım
        TextView tvAcik = findViewById(R.id.tvBannerSayfaAciklama);
        tvAcik.setVisibility(View.VISIBLE);
        tvAcik.setText(getString(R.string.txtReklamAck));

        alertDialogs = new AlertHelper(context);

        attemptCount = 0;
        loadAd();
    }

    @Override
    public void onStart() {
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }

    @Override
    public void onDestroy() {
        //ekran kapandıktan sonra reklam gösterilmesin
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Ödüllü reklamı yükler ve gösterme denemesini başlatır.
     */
    public void loadAd() {
        rewardedAd = null;
        RewardedAd.load(context, getString(R.string.reklamOdulDestek), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
            }
        });
        handler.post(new AdRetryTask(this));
    }

    /**
     * Reklam yüklendiyse gösterir, yüklenmediyse AdRetryTask iki saniye sonra yeniden dener.
     */
    public void showRewardedAd() {
        if (rewardedAd == null) {
            handler.postDelayed(new AdRetryTask(this), 2000);
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                //reklam izlendi: teşekkür et, onay ekranı kapatır
                alertDialogs.create(getString(R.string.uyrTebrikler), getString(R.string.msjReklamTesekkur), getString(R.string.swOnay))
                        .setConfirmClickListener(new AdCloseDialogListener(SyfReklam.this))
                        .show();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                showLoadError();
            }
        });
        // The reward is the support itself; nothing is granted in the app.
        rewardedAd.show(this, reward -> { });
        rewardedAd = null;
    }

    /**
     * Reklam gösterilemedi: tekrar dene ya da kapat.
     */
    public void showLoadError() {
        alertDialogs.create(getString(R.string.uyrUyari), getString(R.string.msjReklamYuklenemedi) + "\n " + getString(R.string.uyrTekrarDeneyin), getString(R.string.swHata))
                .setConfirmButton(getString(R.string.btnTekrarDene), new AdRetryDialogListener(this))
                .setCancelButton(getString(R.string.btnKapat), new AdCloseDialogListener(this))
                .show();
    }
}
