package app.welmenix.ui;

import android.view.View;
import android.widget.Button;

public final class AddClickListener implements View.OnClickListener {
    public final WelmenixListFragment m_blc;
    public final Button fabBtn;
    public final void onClick(View view) {
        m_blc.animator.disableButtonTemporarily(fabBtn, 300);
        m_blc.clickSound.playButtonFeedback();

        // "ekle" is sent with null data, so openDetail must accept a null map for this action.
        m_blc.openDetail("ekle", null);
    }

    public AddClickListener(WelmenixListFragment blc, Button fabView) {
        m_blc = blc;
        fabBtn = fabView;
    }
}
