/*
 * Opens the storeApp link from the string resources with ACTION_VIEW when the review entry is
 * clicked.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class DestekStoreClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekStoreClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The helper gets the activity's reviewLayout, not the clicked view.
        activity.helper.disableView(activity.reviewLayout, 300);
        activity.feedback.playButtonFeedback();
        // The same storeApp string is appended to the share message in the share listener.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.storeApp))));
    }
}
