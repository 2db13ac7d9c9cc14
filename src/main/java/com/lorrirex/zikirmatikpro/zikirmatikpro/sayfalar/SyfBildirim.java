/*
 * Shows the notification layout and, on every start, re-applies the night-mode setting read
 * through AppUtils; it does nothing else.
 */
package com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar;

import android.content.Context;
import android.os.Bundle;

import app.util.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class SyfBildirim extends AppCompatActivity {

    public final Context context = this;
    public final AppUtils helper = new AppUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syf_notification);
    }

    @Override
    public void onStart() {
        super.onStart();

        //Gece modu kontrolü
        helper.setNightMode(this, helper.isNightMode(context));
    }
}
