/*
 * Handles a click on SyfWelmenixGrup by running the helper and button feedback, then starting
 * SyfDestek through an explicit intent built on the activity's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

/**
 * Opens SyfDestek from SyfWelmenixGrup, which is kept on the back stack.
 */
public final class WelmenixGrupDestekClickListener implements View.OnClickListener{
    public final SyfWelmenixGrup activity;
    public final ImageView imageView;
    public WelmenixGrupDestekClickListener(SyfWelmenixGrup activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The image stored by the constructor is used here, so the listener can be set on a
        // different view from the one passed to the helper.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.startActivity(new Intent(activity.context, SyfDestek.class));
    }
}
