/*
 * Shares a plain-text message followed by the store link through a chooser when the share entry is
 * clicked. The helper, feedback and VM policy steps come first, as in the email report.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class DestekShareClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekShareClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.helper.disableView(activity.shareLayout, 300);
        activity.feedback.playButtonFeedback();
        Context context = activity.context;
        // Reset the VM policy to an empty (permissive) one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String Subject = activity.getString(R.string.txtPaylasKonu);
        // Two newlines separate the message from the storeApp resource, so text is never empty and
        // EXTRA_TEXT is always added.
        String text = activity.getString(R.string.txtPaylasMesaj) + "\n\n" + activity.getString(R.string.storeApp);
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // text/plain lets any app that accepts plain text appear in the chooser, not just
            // email apps.
            emailIntent.setType("text/plain");
            if(!TextUtils.isEmpty(Subject))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            if(!TextUtils.isEmpty(text))
                emailIntent.putExtra(Intent.EXTRA_TEXT, text);
            context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.txtPaylas)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
