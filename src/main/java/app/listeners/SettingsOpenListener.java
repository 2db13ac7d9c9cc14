/*
 * Click handler on the home settings icon. It disables the icon for 300, plays button feedback and
 * opens SyfAyar, leaving home open underneath.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAyar;

public final class SettingsOpenListener implements View.OnClickListener {

    public final SyfAnasayfa home;
    public final ImageView icon;

    public SettingsOpenListener(SyfAnasayfa home, ImageView icon) {
        this.home = home;
        this.icon = icon;
    }

    public final void onClick(View view) {
        home.bilgi.disableView(this.icon, 300);
        home.oturum.playButtonFeedback();
        home.startActivity(new Intent(home.context, SyfAyar.class));
    }
}
