package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

import java.util.Objects;

public final class DialogDismissListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfAnasayfa.DataLoader outer;

    public DialogDismissListener(SyfAnasayfa.DataLoader outer){
        this.outer = outer;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        final SyfAnasayfa.DataLoader loader = this.outer;
        Objects.requireNonNull(loader);
        dialog.dismissWithAnimation();
        // Stop then start restarts the pay request's timer. loader.home.clidServerRequest must already
        // be set, or this throws NullPointerException.
        loader.home.clidServerRequest.stopTimer();
        loader.home.clidServerRequest.startTimer();
    }
}
