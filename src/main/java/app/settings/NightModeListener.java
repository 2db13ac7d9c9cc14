/*
 * Reacts to the night-mode switch by copying its state into the owner. It then acts only when that
 * state differs from the stored preference, where a missing value reads as false. On a difference
 * it calls disableView, plays feedback, saves the new value, applies night mode to the owner's
 * activity and shows a dialog.
 */
package app.settings;

import android.content.Context;
import android.widget.CompoundButton;

import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public NightModeListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.nightModeEnabled = isChecked;

        SharedPrefs shared = owner.sharedPrefs;
        Context ctx = owner.context;

        boolean nModeShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarGeceModu));
        if (nModeShrd != owner.nightModeEnabled) {
           owner.appUtils.disableView(owner.nightModeSwitch, 300);
           owner.feedbackPlayer.playButtonFeedback();
            shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarGeceModu), owner.nightModeEnabled);
            owner.appUtils.setNightMode(owner.getActivity(), owner.nightModeEnabled);
           // The third argument is matched as the dialog type in AlertHelper's switch.
           owner.alertHelper.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
        }
    }
}
