package app.share.detail;

import android.os.CountDownTimer;

import app.network.RequestManager;
import app.client.CommentSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm handler that cancels a pending comment send.
 */
public final class CommentConfirmListener implements SweetAlertDialog.OnSweetClickListener {
	public final CommentFragment.CommentCallback owner;

	public CommentConfirmListener(CommentFragment.CommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires commentSender to be set.
		CommentSender dialog = owner.fragment.sender;
		RequestManager requestQueue = dialog.requestManager;
		// requestQueue is null until a send has obtained a queue.
		if (requestQueue != null) {
			// Only requests queued under this exact tag are cancelled.
			requestQueue.cancelRequests("ReqGetWelmenixPayWelmenixEkleYorum");
		}
		CountDownTimer timer = dialog.timer;
		if (timer != null) {
			timer.cancel();
		}
	}
}
