package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylas;

/**
 * Opens SyfAyar from SyfWelmenixPaylas, leaving it on the back stack. The animation uses the given
 * imageView and 300, as every listener here does.
 */
public final class WelmenixPaylasAyarClickListener implements View.OnClickListener{
    public final SyfWelmenixPaylas activity;
    public final ImageView imageView;
    public WelmenixPaylasAyarClickListener(SyfWelmenixPaylas activity, ImageView imageView){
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
