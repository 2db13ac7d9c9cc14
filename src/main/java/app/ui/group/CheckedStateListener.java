/*
 * Stores a compound button's checked state on the owning GroupEditFragment as activeState, after
 * playing button feedback.
 */
package app.ui.group;

import android.widget.CompoundButton;

public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    public final GroupEditFragment owner;
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        owner.feedback.playButtonFeedback();
        // A checked box gives 1 and an unchecked one gives 0. GroupUpdateClickListener later
        // writes this value to zkrGrpDurum.
        owner.activeState = (isChecked ? 1 : 0);
    }
    
    public CheckedStateListener(final GroupEditFragment owner) {
        this.owner = owner;
    }
}
