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
        SettingsFragment ayarlarFragment = this.owner;
        // The field is updated even when nothing else happens below.
        ayarlarFragment.soundEnabled = isChecked;

        SharedPrefs shared = ayarlarFragment.sharedPrefs;
        Context ctx = ayarlarFragment.context;

        boolean sesShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarSes));
        // A change that matches the stored value produces no animation, sound, write or dialog. A
        // missing key reads as false, so switching off with nothing stored does nothing.
        if (sesShrd != ayarlarFragment.soundEnabled) {
           ayarlarFragment.appUtils.disableView(ayarlarFragment.soundSwitch, 300);
           ayarlarFragment.feedbackPlayer.playButtonFeedback();
            shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarSes), ayarlarFragment.soundEnabled);
           ayarlarFragment.alertHelper.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
        }
    }
}
