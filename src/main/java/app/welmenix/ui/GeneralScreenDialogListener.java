/*
 * Closes the tapped dialog with its animation, then has the edit screen navigate to "genel" with
 * null extras.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Diyalogu kapatip genel ekrana dönen listener.
 */
public final class GeneralScreenDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixEditFragment screen;

    public GeneralScreenDialogListener(WelmenixEditFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        screen.navigate("genel", null);
    }
}
