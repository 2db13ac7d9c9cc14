package app.welmenix.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import app.client.ClientIdRequester;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class ShareWebClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final ImageButton button;

    public ShareWebClickListener(WelmenixDetailFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        fragment.appUtils.disableView(button, 300);
        fragment.feedback.playButtonFeedback();

        // İstemci kimliği yoksa önce kimlik istiyoruz
        if (TextUtils.isEmpty(fragment.preferences.getString(fragment.context, fragment.getString(R.string.shClientID)))) {
            // With no stored client id, a requester is created and kept as clientIdRequester, so the
            // retry and reset dialogs act on it. This branch does not call uploadWelmenix.
            ClientIdRequester requester = new ClientIdRequester(fragment.context, fragment.clientIdCallback);

            fragment.clientIdRequester = requester;
            requester.requestClientId();

        } else {
            // Runs only when a client id is already stored.
            fragment.uploadWelmenix();
        }

    }
}
