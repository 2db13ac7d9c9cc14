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
        SettingsFragment ayarlarFragment = this.owner;
        // The field is updated even when the stored value already matches.
        ayarlarFragment.nightMode = isChecked;

        SharedPrefs shared = ayarlarFragment.preferences;
        Context ctx = ayarlarFragment.context;

        boolean nModeShrd = shared.getBoolean2(ctx, ctx.getString(R.string.shGenelAyarGeceModu));
        // A change that matches the stored value produces no animation, sound, write, night-mode
        // switch or dialog. A missing key reads as false, so switching off with nothing stored
        // does nothing.
        if (nModeShrd != ayarlarFragment.nightMode) {
           ayarlarFragment.syncLock.animate(ayarlarFragment.nightModeSwitch, 300);
           ayarlarFragment.feedback.play();
            shared.putBoolean(ctx, ctx.getString(R.string.shGenelAyarGeceModu), ayarlarFragment.nightMode);
            // Runs after the new value is saved and before the confirmation dialog.
            ayarlarFragment.syncLock.applyNightMode(ayarlarFragment.g(), ayarlarFragment.nightMode);
           ayarlarFragment.dialogs.show(ctx.getString(R.string.uyrTebrikler), ctx.getString(R.string.uyrGuncellemeBasarili), ctx.getString(R.string.swOnay));
        }
    }
}
