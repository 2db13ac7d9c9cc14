/*
 * Confirm handler for the billing disconnect dialog: it dismisses the dialog with animation, then
 * finishes the payment screen held by the billing listener.
 */
package app.listeners;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class FinishOnConfirmListener2 implements SweetAlertDialog.OnSweetClickListener {
	public final PaymentBillingListener owner;

	public FinishOnConfirmListener2(PaymentBillingListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		PaymentBillingListener controller = owner;
		sweetAlertDialog.dismissWithAnimation();
		controller.host.finish();
	}
}
