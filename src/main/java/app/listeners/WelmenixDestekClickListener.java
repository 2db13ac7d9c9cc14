/*
 * Handles a click on SyfWelmenix by calling the helper and playing the button feedback, then
 * starting SyfDestek through an explicit intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

/**
 * Opens SyfDestek from SyfWelmenix, which stays on the back stack.
 */
public final class WelmenixDestekClickListener implements View.OnClickListener{
    public final SyfWelmenix activity;
    public final ImageView imageView;
    public WelmenixDestekClickListener(SyfWelmenix activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The helper is given the stored imageView with 300, regardless of which view was clicked.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        // activity.context serves as the intent's package context.
        activity.startActivity(new Intent(activity.context, SyfDestek.class));
    }
}
