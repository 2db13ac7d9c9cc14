package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;

/**
 * Confirm handler that reloads the paid welmenix list.
 */
public final class ResetConfirmListener implements SweetAlertDialog.OnSweetClickListener {
	public final SyfAnasayfa.PayWelmenixCallback owner;

	public ResetConfirmListener(SyfAnasayfa.PayWelmenixCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		SyfAnasayfa.PayWelmenixCallback listener = owner;
		sweetAlertDialog.dismissWithAnimation();
		// Clearing before load makes the reload start from an empty list.
		listener.activity.payWelmenixLoader.clear();
		listener.activity.payWelmenixLoader.load();
	}
}
