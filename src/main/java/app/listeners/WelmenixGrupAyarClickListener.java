/*
 * Opens SyfAyar from SyfWelmenixGrup on a click without finishing SyfWelmenixGrup, so Back returns
 * to it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

public final class WelmenixGrupAyarClickListener implements View.OnClickListener{
    public final SyfWelmenixGrup activity;
    public final ImageView imageView;
    public WelmenixGrupAyarClickListener(SyfWelmenixGrup activity, ImageView imageView){
        this.activity = activity;
        this.imageView = imageView;
    }
    @Override
    public final void onClick(View view) {
        // The constructor's image goes to the helper, not the clicked view, and the feedback plays
        // before the new screen starts.
        activity.helper.disableView(imageView, 300);
        activity.feedback.playButtonFeedback();
        activity.startActivity(new Intent(activity.context, SyfAyar.class));
    }
}
