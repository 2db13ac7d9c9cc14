package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Onay sonrasinda ekrani sifirlayan listener.
 */
public final class ConfirmDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment screen;

    public ConfirmDismissListener(WelmenixReadFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes the dialog first, then clears the reading counters on the screen.
        sweetAlertDialog.dismissWithAnimation();
        screen.resetCounters();
    }
}
