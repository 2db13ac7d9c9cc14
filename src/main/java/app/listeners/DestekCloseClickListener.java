/*
 * Closes the SyfDestek screen on a click; the helper call and button feedback both run before
 * finish().
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class DestekCloseClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public final ImageView imageView;
    public DestekCloseClickListener(SyfDestek activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // Uses the stored image, which may differ from the view passed to onClick.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.finish();
    }
}
