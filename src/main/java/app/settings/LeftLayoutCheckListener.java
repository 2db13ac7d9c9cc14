/*
 * On becoming checked, sets the owner's buttonLayout to 1 and saves it. Unchecking writes nothing,
 * so the option being left does not overwrite the new choice.
 */
package app.settings;

import android.widget.CompoundButton;

public final class LeftLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public LeftLayoutCheckListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.buttonLayout = 1;
            owner.saveButtonLayout();
        }
    }
}
