/*
 * Click handler on the home support icon. It disables the icon for 300, plays button feedback and
 * opens SyfDestek without finishing home.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfDestek;

public final class SupportOpenListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final ImageView icon ;

    public SupportOpenListener(SyfAnasayfa home, ImageView icon){
        this.home = home;
        this.icon = icon;
    }

    public final void onClick(View view) {
        home.bilgi.disableView(this.icon, 300);
        home.oturum.playButtonFeedback();
        home.startActivity(new Intent(home.context, SyfDestek.class));
    }
}
