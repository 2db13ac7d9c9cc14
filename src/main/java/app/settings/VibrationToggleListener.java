package app.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import b.i.c.a_2;

import app.util.SharedPrefs;

import app.common.AppUtils;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public VibrationToggleListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsFragment ayarlarFragment = this.owner;
        ayarlarFragment.vibrationOn = isChecked;

        boolean enabled = ayarlarFragment.vibrationOn;


        // The stored setting is updated when the switch is turned off, or turned on while
        // permission is already held. Only turning it on without permission reaches the request
        // below.
        if (!(enabled && !ayarlarFragment.welmenixStore.hasVibratePermission(ayarlarFragment.context))) {

            SharedPrefs shared = ayarlarFragment.preferences;
            Context ctx = ayarlarFragment.context;

            boolean sesShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarTitresim));
            // As with the other toggles, nothing happens when the new state equals the stored
            // value.
            if (sesShrd != ayarlarFragment.vibrationOn) {
                ayarlarFragment.syncLock.animate(ayarlarFragment.vibrationSwitch, 300);
                ayarlarFragment.feedback.play();
                shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarTitresim), ayarlarFragment.vibrationOn);
                ayarlarFragment.dialogs.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
            }
            return;
        }
        // Vibration permission missing: request it and switch the toggle back off
        Context ctx = ayarlarFragment.context;
        // The permission is checked again here; any result other than 0 counts as missing.
        int isGranted = a_2.a(ctx, "android.permission.VIBRATE");
        ArrayList missingPermissions = new ArrayList();

        if (isGranted != 0) {
            missingPermissions.add("android.permission.VIBRATE");
        }

        if (!missingPermissions.isEmpty()) {
            // ctx must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) ctx;
            String[] permissions = (String[]) missingPermissions.toArray(new String[missingPermissions.size()]);
            int compatState = b.i.b.c_2.b;
            int length = permissions.length;
            // Every name must be non-empty, or IllegalArgumentException is thrown before any
            // request is made.
            for (int index = 0; index < length; index++) {
                if (TextUtils.isEmpty(permissions[index])) {
                    throw new IllegalArgumentException(AppUtils.appendAndBuild(AppUtils.newBuilder("Permission request for permissions "), Arrays.toString(permissions), " must not contain null or empty values"));
                }
            }
            // On API 23 and above the platform request uses code 1453, so any result handling must
            // match that code. On older versions nothing is requested unless the activity is a
            // b.i.b.c_2.a_2.
            if (Build.VERSION.SDK_INT >= 23) {
                if (activity instanceof b.i.b.c_2.b_2) {
                    ((b.i.b.c_2.b_2) activity).b(1453);
                }
                activity.requestPermissions(permissions, 1453);
            } else if (activity instanceof b.i.b.c_2.a_2) {
                new Handler(Looper.getMainLooper()).post(new b.i.b.a_2(permissions, activity, 1453));
            }
        }
        // Always runs after a request, so vibration stays off until permission is granted and the
        // user toggles again. setChecked(false) fires the switch's change listener again with
        // false.
        ayarlarFragment.vibrationSwitch.setChecked(false);
    }
}
