/*
 * Opens the SyfReklam screen from SyfDestek when the ad entry is clicked, without finishing
 * SyfDestek.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfReklam;

public final class DestekReklamClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekReklamClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The helper receives the activity's adLayout, not the clicked view.
        activity.helper.disableView(activity.adLayout, 300);
        activity.feedback.playButtonFeedback();
        // The explicit intent is built on the activity's context field.
        activity.startActivity(new Intent(activity.context, SyfReklam.class));
    }
}
