/*
 * Sends a new comment for the current item. After the tap debounce, the feedback and a saving
 * progress message, it checks the text, then builds a CommentSender that it stores on the fragment
 * and drives step by step. With no network it reports an error through the sender's callback.
 * Otherwise it tells the callback the request started, starts the sender's timeout, and posts the
 * id and comment as JSON through a new request manager under a fixed tag.
 */
package app.share.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.callbacks.DataLoadListener;
import app.client.CommentSenderErrorListener;
import app.client.CommentSenderRequest;
import app.client.CommentSenderResponseListener;
import app.client.CommentSender;
import app.common.CommonUtils;
import app.network.RequestManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class SaveCommentClickListener implements View.OnClickListener {
    public final CommentFragment owner;
    public final Button button;

    public SaveCommentClickListener(CommentFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        owner.helper.disableButtonTemporarily(button, 300);

        owner.feedback.playButtonFeedback();

        CommonUtils.showProgress(owner.context, R.string.msjBilgiKaydediliyor, owner.alertHelper);

        String comment = owner.commentEditText.getText().toString();

        // An empty field shows a warning naming the comment field and focuses it; nothing is sent.
        if (TextUtils.isEmpty(comment)) {
            owner.alertHelper.show(
                    owner.getString(R.string.uyrDikkat),
                    owner.getString(R.string.uyrAlaniBosHatali, owner.getString(R.string.txtYorumYaz)),
                    owner.getString(R.string.swHata));
            owner.commentEditText.requestFocus();
            owner.commentEditText.performClick();
            return;
        }

        CommentSender sender = new CommentSender(
                owner.context, owner.dataListener, owner.welmenixId, comment);
        // It is stored before the network check, so the fragment holds this sender even when no
        // request goes out.
        owner.sender = sender;
        if (!sender.networkChecker.isNetworkAvailable(owner.context)) {
            DataLoadListener listener = sender.callback;
            if (listener != null) {
                CommonUtils.notifyError(sender.context, R.string.uyrInternetKapali, listener);
            }
        } else {
            DataLoadListener listener = sender.callback;
            if (listener != null) {
                // onRequestStarted runs before the timeout starts, so the listener sees the start before
                // any timeout can fire.
                listener.onRequestStarted();
            }
            sender.startTimeout();
            // The request manager is kept on the sender as well. The tag set below lets these
            // requests be cancelled by name, as the like and dislike listeners do with their own
            // tags.
            RequestManager requestManager = sender.requestManager = RequestManager.create(sender.context);
            JSONObject body = new JSONObject();
            try {
                body.put("zkrID", sender.welmenixId);
                body.put("yorum", sender.comment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Request<?> request = new CommentSenderRequest(sender, Request.Method.POST, sender.url, body,
                    new CommentSenderResponseListener(sender), new CommentSenderErrorListener(sender));
            // 60 s timeout, one retry, no backoff growth
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
            request.setTag("ReqGetWelmenixPayWelmenixEkleYorum");
            requestManager.add(request);
        }
    }
}
