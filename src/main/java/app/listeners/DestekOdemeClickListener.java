/*
 * Opens the SyfOdeme screen from SyfDestek when the payment entry is clicked, keeping SyfDestek
 * underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfOdeme;

public final class DestekOdemeClickListener implements View.OnClickListener{
    public final SyfDestek activity;
    public DestekOdemeClickListener(SyfDestek activity){
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        activity.helper.disableView(activity.paymentLayout, 300);
        activity.feedback.playButtonFeedback();
        Intent intent = new Intent(activity.context, SyfOdeme.class);
        // SyfOdeme gets this in its launch intent: the string extra under key "islem" with value
        // "odeme".
        intent.putExtra("islem", "odeme");
        activity.startActivity(intent);
    }
}
