/*
 * Opens the link held in the designerApp string resource with an ACTION_VIEW intent when the
 * designer entry is clicked.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class DestekDesignerClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekDesignerClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The helper gets the activity's otherAppsLayout rather than the clicked view.
        activity.helper.disableView(activity.otherAppsLayout, 300);
        activity.feedback.playButtonFeedback();
        // Android picks whichever installed app handles the parsed URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.designerApp))));
    }
}
