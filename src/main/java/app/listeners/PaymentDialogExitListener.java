/*
 * Dialog button handler for the payment screen. It dismisses the dialog with its animation and
 * then finishes SyfOdeme.
 */
package app.listeners;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

import java.util.Objects;

public final class PaymentDialogExitListener implements SweetAlertDialog.OnSweetClickListener {

    public final SyfOdeme payment;

    public PaymentDialogExitListener(SyfOdeme payment) {
        this.payment = payment;
    }

    @Override
    public final void onClick(SweetAlertDialog dialog) {
        Activity activity = this.payment;
        // requireNonNull throws NullPointerException before any dialog work if this listener was
        // built with a null screen.
        Objects.requireNonNull(activity);
        dialog.dismissWithAnimation();
        activity.finish();
    }
}
