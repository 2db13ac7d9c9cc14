package app.share.detail;

import android.os.CountDownTimer;

import app.client.ComplaintSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancel handler that keeps the complaint send waiting.
 */
public final class ComplaintCancelListener implements SweetAlertDialog.OnSweetClickListener {
	public final ComplaintFragment.ComplaintCallback owner;

	public ComplaintCancelListener(ComplaintFragment.ComplaintCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires complaintSender to be set.
		ComplaintSender dialog = owner.fragment.sender;
		CountDownTimer timer = dialog.timer;
		// Cancels the running timer first so it cannot fire alongside the new one.
		if (timer != null) {
			timer.cancel();
		}
		dialog.startTimeout();
	}
}
