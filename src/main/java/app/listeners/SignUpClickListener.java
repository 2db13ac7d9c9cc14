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
        home.bilgi.disableButtonTemporarily(this.button, 200);
        home.oturum.playButtonFeedback();
        // Each click replaces clidServerRequest with a new requester. ClientIdWaitListener restarts the
        // timer on whichever requester was set last.
        home.clidServerRequest = new ClientIdRequester(home.context, home.serviceMasterCallBack);
        home.clidServerRequest.requestClientId();
    }
}
