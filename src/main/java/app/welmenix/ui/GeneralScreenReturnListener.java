package app.welmenix.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Diyalogu kapatip genel ekrana dönen listener.
 */
public final class GeneralScreenReturnListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixEditFragment screen;

    public GeneralScreenReturnListener(WelmenixEditFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        // Closes the dialog and returns to the genel page, passing null for extras.
        sweetAlertDialog.dismissWithAnimation();
        screen.navigate("genel", null);
    }
}
