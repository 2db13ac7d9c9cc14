/*
 * Click handler on the intro screen's support icon. It disables the icon for 300, plays button
 * feedback and opens SyfDestek.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

public final class IntroSupportOpenListener implements View.OnClickListener {

    public final SyfTanitim intro;
    public final ImageView icon;

    public IntroSupportOpenListener(SyfTanitim intro, ImageView icon) {
        this.intro = intro;
        // The icon is kept so that this same view is disabled, rather than the View passed to
        // onClick.
        this.icon = icon;
    }

    @Override
    public final void onClick(View v) {
        // Same flow as the home support button. The intro screen stays open underneath.
        intro.helper.disableView(this.icon, 300);
        intro.feedback.playButtonFeedback();
        intro.startActivity(new Intent(intro.context, SyfDestek.class));
    }
}
