package app.listeners;

import android.view.View;
import android.widget.Button;

import app.client.ClientIdRequester;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class SignUpClickListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final Button button;

    public SignUpClickListener(SyfAnasayfa home, Button button){
        this.home = home;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        SyfAnasayfa thisScreen = this.home;
        thisScreen.bilgi.disableButtonTemporarily(this.button, 200);
        thisScreen.oturum.playButtonFeedback();
        // Each click replaces clidServerRequest with a new requester. DialogDismissListener restarts the
        // timer on whichever requester was set last.
        thisScreen.clidServerRequest = new ClientIdRequester(thisScreen.context, thisScreen.serviceMasterCallBack);
        thisScreen.clidServerRequest.requestClientId();
    }
}
