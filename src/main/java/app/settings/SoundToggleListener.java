/*
 * Reacts to the sound switch by copying its state into the owner. Only when that state differs
 * from the stored preference, where a missing value reads as false, does it call disableView, play
 * feedback, save the value and show a dialog.
 */
package app.settings;

import android.content.Context;
import android.widget.CompoundButton;

import app.util.SharedPrefs;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public SoundToggleListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.soundEnabled = isChecked;

        SharedPrefs shared = owner.sharedPrefs;
        Context ctx = owner.context;

        boolean sesShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarSes));
        // Matching values skip everything, so setting the switch to its stored state in code
        // writes nothing and shows no dialog.
        if (sesShrd != owner.soundEnabled) {
           owner.appUtils.disableView(owner.soundSwitch, 300);
           owner.feedbackPlayer.playButtonFeedback();
            shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarSes), owner.soundEnabled);
           owner.alertHelper.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
        }
    }
}
