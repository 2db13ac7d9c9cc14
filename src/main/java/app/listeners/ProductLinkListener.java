/*
 * Click handler on the intro screen's ad image. It opens the url of the first CommentItem in items
 * with an ACTION_VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.CommentItem;

import com.lorrirex.zikirmatikpro.zikirmatikpro.sayfalar.SyfTanitim;

import java.util.ArrayList;

public final class ProductLinkListener implements View.OnClickListener {

    public final SyfTanitim intro;
    public final ArrayList items;

    public ProductLinkListener(SyfTanitim intro, ArrayList items) {
        this.intro = intro;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        SyfTanitim thisScreen = this.intro;
        // Disables intro.adImage for 300 rather than the View passed to onClick.
        thisScreen.helper.disableView(this.intro.adImage, 300);
        thisScreen.feedback.playButtonFeedback();
        // Only index 0 is read. An empty list makes get throw IndexOutOfBoundsException, and a
        // first element that is not a CommentItem throws ClassCastException.
        thisScreen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((CommentItem) this.items.get(0)).url)));
    }
}
