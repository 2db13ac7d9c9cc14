/*
 * Dismisses the dialog, then cancels the complaint send by tag in the sender's request queue and
 * stops its timeout timer, skipping either one that was never created.
 */
package app.share.detail;

import android.os.CountDownTimer;

import app.network.RequestManager;
import app.client.ComplaintSender;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Give-up handler that cancels a pending complaint send.
 */
public final class ComplaintGiveUpListener implements SweetAlertDialog.OnSweetClickListener {
	public final ComplaintFragment.ComplaintCallback owner;

	public ComplaintGiveUpListener(ComplaintFragment.ComplaintCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SweetAlertDialog sweetAlertDialog) {
		sweetAlertDialog.dismissWithAnimation();
		// Requires the fragment's sender to be set.
		ComplaintSender sender = owner.fragment.sender;
		RequestManager requestQueue = sender.requestManager;
		if (requestQueue != null) {
			// This tag must equal the one ComplaintSubmitClickListener sets on the complaint
			// request, or nothing is cancelled.
			requestQueue.cancelRequests("ReqGetWelmenixPayWelmenixEkleSikayet");
		}
		CountDownTimer timer = sender.timer;
		if (timer != null) {
			timer.cancel();
		}
	}
}
