/*
 * Opens SyfAyar from SyfTanitim on a click, leaving SyfTanitim open so Back returns to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

public final class TanitimAyarClickListener implements View.OnClickListener{
    public final SyfTanitim activity;
    public final ImageView imageView;
    public TanitimAyarClickListener(SyfTanitim activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The image given to the constructor goes to the helper, so it can be a different view
        // from the one clicked.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.startActivity(new Intent(activity.context, SyfAyar.class));
    }
}
