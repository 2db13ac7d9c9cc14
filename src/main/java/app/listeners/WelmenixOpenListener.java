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
        SyfAnasayfa thisScreen = this.home;

            // Opens SyfWelmenix with no extras, unlike a list tap, which passes "islem" and "zkrID".
            // The button is disabled with 200, and home stays open.
            thisScreen.bilgi.disableButtonTemporarily(this.button, 200);
            thisScreen.oturum.playButtonFeedback();
            thisScreen.startActivity(new Intent(thisScreen.context, SyfWelmenix.class));
    }
}
