/*
 * Confirm handler for a payment screen dialog: the owner is read into a local, the dialog is
 * dismissed with animation, then the screen finishes.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

public final class FinishActivityListener2 implements SweetAlertDialog.OnSweetClickListener {
	public final SyfOdeme owner;

	public FinishActivityListener2(SyfOdeme owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		SyfOdeme screen = owner;
		sweetAlertDialog.dismissWithAnimation();
		screen.finish();
	}
}
