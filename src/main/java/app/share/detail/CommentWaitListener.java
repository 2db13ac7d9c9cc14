package app.share.detail;

import android.os.CountDownTimer;

import app.client.CommentSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Wait handler that keeps the comment send waiting.
 */
public final class CommentWaitListener implements SweetAlertDialog.OnSweetClickListener {
	public final CommentFragment.CommentCallback owner;

	public CommentWaitListener(CommentFragment.CommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires the fragment's sender to be set.
		CommentSender sender = owner.fragment.sender;
		CountDownTimer timer = sender.timer;
		// Cancels the running timer first so it cannot fire alongside the new one.
		if (timer != null) {
			timer.cancel();
		}
		sender.startTimeout();
	}
}
