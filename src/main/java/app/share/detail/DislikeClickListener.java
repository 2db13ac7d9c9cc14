/*
 * On each tap, after throttling the button and playing feedback, a fresh DislikeLoader built from
 * the detail fragment's callback and welmenix id is stored on the fragment and driven here.
 * Offline, only an error reaches the callback; online, the callback hears the request start, the
 * loader's timeout begins, and a tagged Volley POST is queued on the loader's own RequestManager,
 * with its response and error listeners wired back to the loader.
 */
package app.share.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.DataLoadListener;
import app.client.DislikeErrorListener;
import app.client.DislikeLoader;
import app.client.DislikeRequest;
import app.client.DislikeResponseListener;
import app.common.CommonUtils;
import app.network.RequestManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class DislikeClickListener implements View.OnClickListener {
    public final ShareDetailFragment fragment;
    public final ImageButton button;

    public DislikeClickListener(ShareDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        fragment.helper.disableView(button, 300);
        fragment.feedback.playButtonFeedback();
        Context context = fragment.context;
        // A new loader is made on every tap and replaces the fragment's previous one in
        // dislikeTask.
        DislikeLoader loader = new DislikeLoader(context, fragment.dislikeCallback, fragment.welmenixId);
        fragment.dislikeTask = loader;
        // No request or timeout is started when the network check fails; the error text
        // uyrInternetKapali goes to the callback if one exists.
        if (!loader.networkChecker.isNetworkAvailable(context)) {
            DataLoadListener listener = loader.callback;
            if (listener != null) {
                CommonUtils.notifyError(loader.context, R.string.uyrInternetKapali, listener);
            }
        } else {
            DataLoadListener listener = loader.callback;
            if (listener != null) {
                listener.onRequestStarted();
            }
            loader.startTimeout();
            // Stored on the loader so whoever holds the loader can reach this queue, for example
            // to cancel by tag.
            RequestManager requestManager = loader.requestManager = RequestManager.create(loader.context);
            JSONObject object = new JSONObject();
            try {
                // The request body is just {"zkrID": welmenixId}.
                object.put("zkrID", loader.welmenixId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request<?> request = new DislikeRequest(loader, Request.Method.POST, loader.url, object,
                    new DislikeResponseListener(loader), new DislikeErrorListener(loader));
            // Set before the request is queued so the queued request carries these settings.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            // This tag is the handle for cancelling the dislike request through
            // RequestManager.cancelRequests.
            request.setTag("ReqGetWelmenixPayWelmenixEkleDislike");
            requestManager.add(request);
        }
    }
}
