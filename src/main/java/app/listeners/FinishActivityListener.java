/*
 * Confirm handler for a dialog on the shared welmenix detail screen: it dismisses the dialog with
 * its animation, then finishes that screen's activity.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

public final class FinishActivityListener implements SweetAlertDialog.OnSweetClickListener {
	public final SyfWelmenixPaylasDetay owner;

	public FinishActivityListener(SyfWelmenixPaylasDetay owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		owner.finish();
	}
}
