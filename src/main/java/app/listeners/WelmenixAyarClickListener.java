package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

/**
 * Opens SyfAyar from SyfWelmenix without finishing it. The animation goes to the view passed in, not
 * the clicked view, so the two may differ.
 */
public final class WelmenixAyarClickListener implements View.OnClickListener{
    public final SyfWelmenix activity;
    public final ImageView imageView;
    public WelmenixAyarClickListener(SyfWelmenix activity, ImageView imageView){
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
