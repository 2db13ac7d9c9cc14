/*
 * Click handler on a home button. It disables that button for 200 through
 * disableButtonTemporarily, plays button feedback and opens SyfWelmenixPaylas.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

public final class ShareOpenListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final Button button;

    public ShareOpenListener(SyfAnasayfa home, Button button){
        this.home = home;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        home.bilgi.disableButtonTemporarily(this.button, 200);
        home.oturum.playButtonFeedback();
        // Home is not finished, unlike in GroupOpenListener, so pressing back returns here.
        home.startActivity(new Intent(home.context, SyfWelmenixPaylas.class));
    }
}
