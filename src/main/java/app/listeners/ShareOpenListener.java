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
        SyfAnasayfa thisScreen = this.home;
        // The button is disabled with 200. Home stays open because finish is not called, unlike in
        // GroupOpenListener.
        thisScreen.bilgi.disableButtonTemporarily(this.button, 200);
        thisScreen.oturum.playButtonFeedback();
        thisScreen.startActivity(new Intent(thisScreen.context, SyfWelmenixPaylas.class));
    }
}
