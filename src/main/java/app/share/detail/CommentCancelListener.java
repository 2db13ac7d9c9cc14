package app.share.detail;

import android.os.CountDownTimer;

import app.client.CommentSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancel handler that keeps the comment send waiting.
 */
public final class CommentCancelListener implements SweetAlertDialog.OnSweetClickListener {
	public final CommentFragment.CommentCallback owner;

	public CommentCancelListener(CommentFragment.CommentCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires commentSender to be set.
		CommentSender dialog = owner.fragment.sender;
		CountDownTimer timer = dialog.timer;
		// Cancels the running timer first so it cannot fire alongside the new one.
		if (timer != null) {
			timer.cancel();
		}
		dialog.startTimeout();
	}
}
