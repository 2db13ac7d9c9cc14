/*
 * Click handler on a home button. It disables that button for 200, plays button feedback and opens
 * SyfWelmenixGrup.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

public final class GroupOpenListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final Button button;

    public GroupOpenListener(SyfAnasayfa home, Button button){
        this.home = home;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        home.bilgi.disableButtonTemporarily(this.button, 200);
        home.oturum.playButtonFeedback();
        home.startActivity(new Intent(home.context, SyfWelmenixGrup.class));
        // Finishing home means the group screen replaces it rather than stacking on top, unlike
        // the settings, share and support handlers, which leave home open.
        home.finish();
    }
}
