package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.Objects;

public final class DialogDismissListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfAnasayfa.ClientIdCallback outer;

    public DialogDismissListener(SyfAnasayfa.ClientIdCallback outer){
        this.outer = outer;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        final SyfAnasayfa.ClientIdCallback loader = this.outer;
        Objects.requireNonNull(loader);
        dialog.dismissWithAnimation();
        // Stop then start restarts the pay request's timer. loader.home.clidServerRequest must already
        // be set, or this throws NullPointerException.
        loader.home.clidServerRequest.stopTimer();
        loader.home.clidServerRequest.startTimer();
    }
}
