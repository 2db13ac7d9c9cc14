/*
 * Handles the vibration switch by first storing the checked state in the owner. It then either
 * saves a changed preference with feedback and a dialog, or, when turning on without the VIBRATE
 * permission, asks for the permission and unchecks the switch. The save branch runs when turning
 * off or when the permission is already held. Stored and new values that match skip the save.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import java.util.ArrayList;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public VibrationToggleListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.vibrationEnabled = isChecked;


        // Example: isChecked true with the permission held takes this branch, and isChecked true
        // without it skips to the request. isChecked false takes this branch whatever the
        // permission state.
        if (!(owner.vibrationEnabled && !owner.vibrationChecker.hasVibratePermission(owner.context))) {

            SharedPrefs shared = owner.sharedPrefs;
            Context ctx = owner.context;

            boolean titresimShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarTitresim));
            if (titresimShrd != owner.vibrationEnabled) {
                owner.appUtils.disableView(owner.vibrationSwitch, 300);
                owner.feedbackPlayer.playButtonFeedback();
                shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarTitresim), owner.vibrationEnabled);
                owner.alertHelper.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
            }
            return;
        }
        // Vibration permission missing: request it and switch the toggle back off
        Context ctx = owner.context;
        // The permission is checked again here.
        int isGranted = ContextCompat.checkSelfPermission(ctx, "android.permission.VIBRATE");
        ArrayList missingPermissions = new ArrayList();

        if (isGranted != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add("android.permission.VIBRATE");
        }

        if (!missingPermissions.isEmpty()) {
            // ctx must be an Activity, or this cast throws ClassCastException. The request uses
            // code 1453, so any result handling must match that code.
            Activity activity = (Activity) ctx;
            String[] permissions = (String[]) missingPermissions.toArray(new String[missingPermissions.size()]);
            ActivityCompat.requestPermissions(activity, permissions, 1453);
        }
        // Unchecking here runs this listener again with isChecked false. That run takes the save
        // branch above and stores false if the preference was true.
        owner.vibrationSwitch.setChecked(false);
    }
}
