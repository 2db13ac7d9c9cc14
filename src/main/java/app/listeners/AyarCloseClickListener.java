/*
 * Closes the SyfAyar screen on a click, after calling the activity's helper and playing its button
 * feedback.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;

public final class AyarCloseClickListener implements View.OnClickListener{
    public final SyfAyar activity;
    public final ImageView imageView;
    public AyarCloseClickListener(SyfAyar activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The image given to the constructor is passed here, not the clicked view.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.finish();
    }
}
