/*
 * Builds an email report from string resources and offers it through a chooser when the report
 * entry is clicked. The helper and feedback calls come first, then the VM policy is replaced, then
 * the intent starts inside a try block.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class DestekEmailClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekEmailClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.helper.disableView(activity.reportIssueLayout, 300);
        activity.feedback.playButtonFeedback();
        Context context = activity.context;
        // Reset the VM policy to an empty (permissive) one
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        String Subject = activity.getString(R.string.msjSorunBulundu);
        // The app name is passed as a format argument and fills the placeholder in
        // msjSorunBulunduAck.
        String reportPs = activity.getString(R.string.msjSorunBulunduAck, activity.getString(R.string.app_name));
        String mailto = activity.getString(R.string.designerMail);
        // EXTRA_EMAIL takes a String array, hence the one-element array.
        String[] recipients = {mailto};
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, reportPs);
            context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.txtPaylas)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
