/*
 * When its button becomes checked, sets the owner's buttonLayout to 0 and saves it. An uncheck
 * does nothing, so only the newly chosen option writes.
 */
package app.settings;

import android.widget.CompoundButton;

public final class CenterLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public CenterLayoutCheckListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.buttonLayout = 0;
            owner.saveButtonLayout();
        }
    }
}
