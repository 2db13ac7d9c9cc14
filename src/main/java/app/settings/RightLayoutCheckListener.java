/*
 * When its button turns checked, sets the owner's buttonLayout to 2 and saves it. Turning
 * unchecked is ignored, so only the option just picked is written.
 */
package app.settings;

import android.widget.CompoundButton;

public final class RightLayoutCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment owner;

    public RightLayoutCheckListener(SettingsFragment ayarlarFragment) {
        this.owner = ayarlarFragment;
    }


    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            owner.buttonLayout = 2;
            owner.saveButtonLayout();
        }
    }
}
