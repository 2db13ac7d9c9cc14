/*
 * Opens SyfWelmenixPaylasDetay for the tapped zikir row and passes its id as the "zkrID" extra,
 * after menu feedback and a 300 ms disable of the tapped view.
 */
package app.ui.list;

import android.content.Intent;
import android.view.View;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfWelmenixPaylasDetay;

public final class ShareItemClickListener implements app.callbacks.ItemClickListener {
    public final WelmenixListFragment owner;
    
    @Override
    public final void onItemClick(final View view, final int position) {
        owner.feedback.playMenuFeedback();
        owner.guard.disableView(view, 300);
        final int id = owner.items.get(position).id;
        // A row whose id is zero or less opens nothing.
        if (id > 0) {
            final Intent intent = new Intent(owner.context, SyfWelmenixPaylasDetay.class);
            intent.putExtra("zkrID", id);
            final Object hostCallback = owner.getHost();
            // A null host means the fragment is not attached, so an IllegalStateException naming
            // the owner is thrown instead of starting the activity.
            if (hostCallback != null) {
                owner.startActivity(intent);
            }
            else {
                throw new IllegalStateException("Fragment " + owner + " not attached to Activity");
            }
        }
    }
    
    public ShareItemClickListener(final WelmenixListFragment owner) {
        this.owner = owner;
    }
}
