/*
 * Each tap creates a fresh LikeLoader and stores it on the fragment, replacing the previous one
 * there. Offline, the loader's callback gets the no-internet error and nothing is queued. Online,
 * the callback is told the request started, the timeout is armed, and a tagged POST carrying only
 * zkrID is added to a newly created request queue.
 */
package app.share.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import app.callbacks.DataLoadListener;
import app.common.CommonUtils;
import app.network.RequestManager;
import app.client.LikeErrorListener;
import app.client.LikeResponseListener;
import app.client.LikeLoader;
import app.client.LikeRequest;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like button handler. It sends a POST with the welmenix id, but only when the device reports a
 * connection.
 */
public final class WelmenixLikeClickListener implements View.OnClickListener {
	public final ShareDetailFragment host;
	public final ImageButton button;

	public WelmenixLikeClickListener(ShareDetailFragment host, ImageButton button) {
		this.host = host;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		host.helper.disableView(button, 300);
		host.feedback.playButtonFeedback();
		Context context = host.context;
		LikeLoader loader = new LikeLoader(context, host.likeCallback, host.welmenixId);
		host.likeTask = loader;
		if (!loader.networkChecker.isNetworkAvailable(context)) {
			DataLoadListener callback = loader.callback;
			if (callback != null) {
				CommonUtils.notifyError(loader.context, R.string.uyrInternetKapali, callback);
			}
		} else {
			DataLoadListener callback = loader.callback;
			if (callback != null) {
				callback.onRequestStarted();
			}
			loader.startTimeout();
			// The new queue is kept on the loader as well as in the local that the request is
			// added to.
			RequestManager requestQueue = loader.requestManager = RequestManager.create(loader.context);
			JSONObject params = new JSONObject();
			try {
				params.put("zkrID", loader.welmenixId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Request<?> request = new LikeRequest(loader, Request.Method.POST, loader.url, params, new LikeResponseListener(loader), new LikeErrorListener(loader));
			// 60 s timeout with one retry; the multiplier 1.0 doubles it to 120 s for that retry.
			request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
			// A cancel has to use this same tag to reach the like request.
			request.setTag("ReqGetWelmenixPayWelmenixEkleLike");
			requestQueue.add(request);
		}
	}
}
