package app.share.detail;

import android.os.CountDownTimer;

import app.network.RequestManager;
import app.client.ComplaintSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler that cancels a pending complaint send.
 */
public final class ComplaintConfirmListener implements SweetAlertDialog.OnSweetClickListener {
	public final ComplaintFragment.ComplaintCallback owner;

	public ComplaintConfirmListener(ComplaintFragment.ComplaintCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires complaintSender to be set.
		ComplaintSender dialog = owner.fragment.sender;
		RequestManager requestQueue = dialog.requestManager;
		// requestQueue stays null until a send got past the connectivity check.
		if (requestQueue != null) {
			// Only requests queued under this exact tag are cancelled.
			requestQueue.cancelRequests("ReqGetWelmenixPayWelmenixEkleSikayet");
		}
		CountDownTimer timer = dialog.timer;
		if (timer != null) {
			timer.cancel();
		}
	}
}
