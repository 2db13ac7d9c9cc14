/*
 * Checks the complaint text, then builds a ComplaintSender, stores it on the fragment where the
 * wait and give-up dialogs read it, and queues a Volley POST. On the online path the order is the
 * network check, onRequestStarted, the timeout start, queue creation and the request add, and the
 * response and error listeners are both given the sender.
 */
package app.share.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;
import app.network.RequestManager;
import app.client.ComplaintSenderRequest;
import app.client.ComplaintSenderErrorListener;
import app.client.ComplaintSender;
import app.client.ComplaintSenderResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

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
		host.helper.disableButtonTemporarily(button, 300);
		host.feedback.playButtonFeedback();
		// Progress is shown before validation, so it is already up when the text turns out empty.
		CommonUtils.showProgress(host.context, R.string.msjBilgiKaydediliyor, host.alertHelper);
		String comment = host.complaintEditText.getText().toString();
		if (TextUtils.isEmpty(comment)) {
			host.alertHelper.show(host.getString(R.string.uyrDikkat), host.getString(R.string.uyrAlaniBosHatali, host.getString(R.string.txtSikayetYaz)), host.getString(R.string.swHata));
			host.complaintEditText.requestFocus();
			host.complaintEditText.performClick();
		} else {
			Context context = host.context;
			ComplaintSender sender = new ComplaintSender(context, host.dataListener, host.welmenixId, comment);
			host.sender = sender;
			// With no network the sender is still stored on the fragment, but no timer or queue is
			// created, and the click ends after the error callback.
			if (!sender.networkChecker.isNetworkAvailable(context)) {
				DataLoadListener callback = sender.callback;
				if (callback != null) {
					CommonUtils.notifyError(sender.context, R.string.uyrInternetKapali, callback);
				}
				return;
			}
			DataLoadListener callback = sender.callback;
			if (callback != null) {
				callback.onRequestStarted();
			}
			sender.startTimeout();
			sender.requestManager = RequestManager.create(sender.context);
			JSONObject params = new JSONObject();
			try {
				params.put("zkrID", sender.welmenixId);
				params.put("yorum", sender.comment);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Request<?> request = new ComplaintSenderRequest(sender, Request.Method.POST, sender.url, params, new ComplaintSenderResponseListener(sender), new ComplaintSenderErrorListener(sender));
			// 60 s timeout and one retry; Volley grows the timeout by 60000 × 1.0, so the retry
			// waits up to 120 s.
			request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
			// ComplaintGiveUpListener cancels by this exact tag.
			request.setTag("ReqGetWelmenixPayWelmenixEkleSikayet");
			sender.requestManager.add(request);
		}
	}
}
