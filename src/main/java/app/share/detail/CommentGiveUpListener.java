/*
 * Dismisses the dialog, then cancels the comment send by tag in the sender's request queue and
 * stops its timeout timer, skipping either one that was never created.
 */
package app.share.detail;

import android.os.CountDownTimer;

import app.network.RequestManager;
import app.client.CommentSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Give-up handler that cancels a pending comment send.
 */
public final class CommentGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
	public final CommentFragment.CommentCallback owner;

	public CommentGiveUpListener(CommentFragment.CommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires the fragment's sender to be set.
		CommentSender sender = owner.fragment.sender;
		RequestManager requestQueue = sender.requestManager;
		if (requestQueue != null) {
			// This tag must match the one set on the comment request, or the cancel finds nothing.
			requestQueue.cancelRequests("ReqGetWelmenixPayWelmenixEkleYorum");
		}
		CountDownTimer timer = sender.timer;
		if (timer != null) {
			timer.cancel();
		}
	}
}
