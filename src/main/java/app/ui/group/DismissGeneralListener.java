/*
 * When the dialog button is pressed, the dialog is dismissed with animation and the owning
 * GroupEditFragment opens the "genel" page with no parameters.
 */
package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class DismissGeneralListener implements SweetAlertDialog.OnSweetClickListener {
    public final GroupEditFragment owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        owner.openPage("genel", null);
    }
    
    public DismissGeneralListener(final GroupEditFragment owner) {
        this.owner = owner;
    }
}
