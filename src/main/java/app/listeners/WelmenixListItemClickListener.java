package app.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ItemClickListener;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenix;

public final class WelmenixListItemClickListener implements ItemClickListener {

    public final SyfAnasayfa homeScreen;

    public WelmenixListItemClickListener(SyfAnasayfa homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public final void onItemClick(View view, int position) {
        homeScreen.bilgi.disableView(view, 300);
        homeScreen.oturum.playMenuFeedback();
        // position indexes listZikirler, so it must be in range or get throws. Ids of zero or below open
        // nothing.
        int welmenixId = homeScreen.listZikirler.get(position).id;
        if (welmenixId > 0) {
            Intent intent = new Intent(homeScreen.context, SyfWelmenix.class);
            // The welmenix screen opens in "detay" mode with the id under "zkrID". Home stays open
            // underneath.
            intent.putExtra("islem", "detay");
            intent.putExtra("zkrID", welmenixId);
            homeScreen.startActivity(intent);
        }
    }
}
