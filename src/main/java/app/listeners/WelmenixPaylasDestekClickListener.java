/*
 * Handles a click on SyfWelmenixPaylas: the helper and button feedback run first, then SyfDestek
 * starts through an explicit intent built on the activity's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

/**
 * Opens SyfDestek from SyfWelmenixPaylas without finishing it.
 */
public final class WelmenixPaylasDestekClickListener implements View.OnClickListener{
    public final SyfWelmenixPaylas activity;
    public final ImageView imageView;
    public WelmenixPaylasDestekClickListener(SyfWelmenixPaylas activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The helper gets the stored imageView with 300, whatever view the click came from.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        // No extras are passed to SyfDestek.
        activity.startActivity(new Intent(activity.context, SyfDestek.class));
    }
}
