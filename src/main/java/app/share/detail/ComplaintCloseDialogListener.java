/*
 * Confirm handler for the complaint fragment: it dismisses the dialog, then sends the "kapat"
 * event with no data to the fragment's listener.
 */
package app.share.detail;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ComplaintCloseDialogListener implements SweetAlertDialog.OnSweetClickListener {
	public final ComplaintFragment owner;

	public ComplaintCloseDialogListener(ComplaintFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Any exception, including a null listener, is only logged.
		try {
			owner.listener.onEvent("kapat", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
