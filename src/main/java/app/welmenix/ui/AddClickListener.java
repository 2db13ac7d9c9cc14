package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

public final class AddClickListener implements View.OnClickListener {
    public final WelmenixListFragment fragment;
    public final Button fabBtn;
    public final void onClick(View view) {
        fragment.animator.disableButtonTemporarily(fabBtn, 300);
        fragment.clickSound.playButtonFeedback();

        // "ekle" is sent with null data, so navigate must accept a null map for this action.
        fragment.navigate("ekle", null);
    }

    public AddClickListener(WelmenixListFragment host, Button fabView) {
        fragment = host;
        fabBtn = fabView;
    }
}
