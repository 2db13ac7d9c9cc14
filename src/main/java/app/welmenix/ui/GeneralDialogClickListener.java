/*
 * Closes the tapped dialog with its animation, then has the reading screen navigate to "genel"
 * with null extras.
 */
package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Diyalogu kapatip genel sayfaya dönen listener.
 */
public final class GeneralDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixReadFragment screen;

    public GeneralDialogClickListener(WelmenixReadFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        screen.navigateTo("genel", null);
    }
}
