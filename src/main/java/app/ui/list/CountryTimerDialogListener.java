/*
 * When the dialog button is pressed, dismisses the dialog, cancels the country request's running
 * timer if there is one, and starts the timeout again.
 */
package app.ui.list;

import android.os.CountDownTimer;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class CountryTimerDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final CountryRequestCallback owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // The old countdown is stopped before startTimeout is called.
        final CountDownTimer timer = owner.owner.request.timer;
        if (timer != null) {
            timer.cancel();
        }
        owner.owner.request.startTimeout();
    }
    
    public CountryTimerDialogListener(final CountryRequestCallback owner) {
        this.owner = owner;
    }
}
