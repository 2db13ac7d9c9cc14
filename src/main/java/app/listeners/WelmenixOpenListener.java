package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

public final class WelmenixOpenListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final Button button;

    public WelmenixOpenListener(SyfAnasayfa home, Button button){
        this.home = home;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        // Opens SyfWelmenix with no extras, unlike a list tap, which passes "islem" and "zkrID".
        // The button is disabled with 200, and home stays open.
        home.bilgi.disableButtonTemporarily(this.button, 200);
        home.oturum.playButtonFeedback();
        home.startActivity(new Intent(home.context, SyfWelmenix.class));
    }
}
