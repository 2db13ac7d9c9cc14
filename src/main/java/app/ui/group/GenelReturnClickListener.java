/*
 * Dialog confirm handler that dismisses the dialog and sends the group detail fragment to the
 * genel page.
 */
package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class GenelReturnClickListener implements SweetAlertDialog.OnSweetClickListener {
    public final WelmenixGroupDetailFragment host;

    public GenelReturnClickListener(WelmenixGroupDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(SweetAlertDialog swDialog) {
        swDialog.dismissWithAnimation();
        // A null payload is passed, so this navigation carries no parameters.
        host.navigate("genel", null);
    }
}
