/*
 * Shares the first entry of the detail fragment's zikirs list as plain text through the system
 * chooser. The text joins the entry's name, description and note with blank lines, and the subject
 * comes from a string resource.
 */
package app.welmenix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public final class ShareClickListener implements View.OnClickListener {
    public final WelmenixDetailFragment fragment;
    public final ImageButton imgBtn;
    public final void onClick(View view) {
        fragment.appUtils.disableView(imgBtn, 300);
        fragment.feedback.playButtonFeedback();
        Context context = fragment.context;
        // Replaces the process-wide VM policy with one built from an empty builder, which turns on
        // no VM checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final String shareText = fragment.zikirs.get(0).name + " \n\n " +
                fragment.zikirs.get(0).description + " \n\n " +
                fragment.zikirs.get(0).note;
        final String subject = fragment.context.getString(R.string.txtWelmenixVeDualar);
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Subject and text are each added only when non-empty; a failure to start the chooser
            // is caught and printed.
            if (!TextUtils.isEmpty(subject)) {
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            }
            if (!TextUtils.isEmpty(shareText)) {
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
            }
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.txtPaylas)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareClickListener(WelmenixDetailFragment host, ImageButton imgBtn) {
        fragment = host;
        this.imgBtn = imgBtn;
    }
}
