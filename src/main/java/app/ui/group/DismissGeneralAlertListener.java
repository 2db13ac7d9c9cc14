package app.ui.group;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Closes the alert and then opens the "genel" page without parameters, like
 * DismissGeneralListener.
 */
public final class DismissGeneralAlertListener implements SweetAlertDialog.OnSweetClickListener {
    public final GroupEditFragment owner;
    
    @Override
    public final void onClick(final SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        owner.openPage("genel", null);
    }
    
    public DismissGeneralAlertListener(final GroupEditFragment owner) {
        this.owner = owner;
    }
}
