package app.share.detail;

import android.os.CountDownTimer;

import app.client.ComplaintSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Wait handler that keeps the complaint send waiting.
 */
public final class ComplaintWaitListener implements SweetAlertDialog.OnSweetClickListener {
	public final ComplaintFragment.ComplaintCallback owner;

	public ComplaintWaitListener(ComplaintFragment.ComplaintCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires the fragment's sender to be set.
		ComplaintSender sender = owner.fragment.sender;
		CountDownTimer timer = sender.timer;
		// Cancels the running timer first so it cannot fire alongside the new one.
		if (timer != null) {
			timer.cancel();
		}
		sender.startTimeout();
	}
}
