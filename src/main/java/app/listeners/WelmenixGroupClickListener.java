package app.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.ItemClickListener;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfAnasayfa;
import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixGrup;

public final class WelmenixGroupClickListener implements ItemClickListener {

    public final SyfAnasayfa home;

    public WelmenixGroupClickListener(SyfAnasayfa home) {
        this.home = home;
    }

    @Override
    public final void onItemClick(View view, int position) {
        home.bilgi.disableView(view, 300);
        home.oturum.playMenuFeedback();
        // position indexes listGruplar and must be in range. Ids of zero or below open nothing and
        // leave home open.
        int grupId = home.listGruplar.get(position).id;
        if (grupId > 0) {
            Intent intent = new Intent(home.context, SyfWelmenixGrup.class);
            intent.putExtra("islem", "detay");
            intent.putExtra("grpID", grupId);
            home.startActivity(intent);
            // Unlike a welmenix list tap, home is finished after the group screen opens.
            home.finish();
        }
    }
}
