package app.share.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.helpers.callbacks.RequestCallback;
import app.network.RequestQueueManager;
import app.network.requests.ComplaintRequest;
import app.network.requests.ComplaintSendErrorListener;
import app.client.ComplaintSender;
import app.network.requests.ComplaintSentListener;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the typed complaint with the welmenix id as a POST.
 */
public final class ComplaintSubmitClickListener implements View.OnClickListener {
	public final ComplaintFragment host;
	public final Button button;

	public ComplaintSubmitClickListener(ComplaintFragment host, Button button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Blocks the button for 300 ms so a double tap cannot send twice.
		host.lock.disableTemporarily(button, 300);
		host.messageHelper.hide();
		// Runs before validation, so it also runs for empty input.
		c.a.b.a.a_2.s(host.context, R.string.msjBilgiKaydediliyor, host.alertHelper);
		String comment = host.complaintEditText.getText().toString();
		// Only a zero-length text is rejected. Whitespace-only text is sent.
		if (TextUtils.isEmpty(comment)) {
			host.alertHelper.showAlert(host.C(R.string.uyrDikkat), host.D(R.string.uyrAlaniBosHatali, host.C(R.string.txtSikayetYaz)), host.C(R.string.swHata));
			// Moves focus back to the empty field so the user can type.
			host.complaintEditText.requestFocus();
			host.complaintEditText.performClick();
		} else {
			Context context = host.context;
			ComplaintSender sender = new ComplaintSender(context, host.requestCallback, host.welmenixId, comment);
			// Stored so the confirm and cancel listeners can reach its queue and timer.
			host.complaintSender = sender;
			if (!sender.networkChecker.isConnected(context)) {
				RequestCallback callback = sender.callback;
				if (callback != null) {
					c.a.b.a.a_2.t(sender.context, R.string.uyrInternetKapali, callback);
				}
				// When offline, nothing is queued and no timer starts.
				return;
			}
			RequestCallback callback = sender.callback;
			if (callback != null) {
				callback.onRequestStarted();
			}
			// The timer starts before queueing, so a silent server still ends in a timeout.
			sender.startTimeoutTimer();
			sender.requestQueue = RequestQueueManager.getInstance(sender.context);
			JSONObject params = new JSONObject();
			try {
				params.put("zkrID", sender.welmenixId);
				params.put("yorum", sender.comment);
			} catch (JSONException e) {
				// A put failure is only logged, and the request still goes out with the missing
				// keys.
				e.printStackTrace();
			}
			// 1 = POST
			c.a.c.o request = new ComplaintRequest(sender, 1, sender.url, params, new ComplaintSentListener(sender), new ComplaintSendErrorListener(sender));
			request.v_2 = new c.a.c.f_2(60000, 1, 1.0f);
			sender.requestQueue.addToRequestQueue(request);
		}
	}
}
