package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.db.helper.DbSeeder;
import app.listeners.FcmTokenListener;
import app.listeners.SplashToIntroTask;
import app.util.AppUtils;
import app.util.SharedPrefs;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

/**
 * Launcher screen: stores the FCM token (FcmTokenListener), seeds the database on the first run and
 * opens the intro screen after a short delay (SplashToIntroTask).
 */
public class SyfSplash extends AppCompatActivity {

    //Deklarasyonlar
    public final Context context = this;
    public final AppUtils helper = new AppUtils();
    public final SharedPrefs prefs = new SharedPrefs();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_splash);

        //Firebase bildirim anahtarını al
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        //İlk açılışta varsayılan kayıtları ekle (shDBVar ile bir kez çalışır)
        new DbSeeder(context).seedDatabase();

        //Tanıtım ekranına geç
        new Handler().postDelayed(new SplashToIntroTask(this), 1500);
    }
}
