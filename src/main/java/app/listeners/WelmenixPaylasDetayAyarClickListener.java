/*
 * Handles a click on SyfWelmenixPaylasDetay by calling its helper with the stored image and 300,
 * playing the button feedback, then starting SyfAyar with an explicit intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

/**
 * Opens SyfAyar from SyfWelmenixPaylasDetay, which is not finished, so Back returns to it.
 */
public final class WelmenixPaylasDetayAyarClickListener implements View.OnClickListener{
    public final SyfWelmenixPaylasDetay activity;
    public final ImageView imageView;
    /**
     * The activity and the image are held in final fields that are set once here, and onClick
     * reads them on each click.
     */
    public WelmenixPaylasDetayAyarClickListener(SyfWelmenixPaylasDetay activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.startActivity(new Intent(activity.context, SyfAyar.class));
    }
}
