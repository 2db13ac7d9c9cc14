package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

public final class ClientIdWaitListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfAnasayfa.ClientIdCallback outer;

    public ClientIdWaitListener(SyfAnasayfa.ClientIdCallback outer){
        this.outer = outer;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        dialog.dismissWithAnimation();
        // Stop then start restarts the client-id timer. outer.home.clidServerRequest must already
        // be set, or this throws NullPointerException.
        outer.home.clidServerRequest.stopTimer();
        outer.home.clidServerRequest.startTimer();
    }
}
