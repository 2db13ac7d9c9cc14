/*
 * A Picasso listener that prints the stack trace of every failed image load; one shared instance
 * is created when the class loads.
 */
package app.ui.list;

import android.net.Uri;

import com.squareup.picasso.Picasso;

public final class ImageErrorLogger implements Picasso.Listener {
    public static final ImageErrorLogger instance;
    
    @Override
    public final void onImageLoadFailed(final Picasso loader, final Uri uri, final Exception ex) {
        ex.printStackTrace();
    }
    
    static {
        instance = new ImageErrorLogger();
    }
}
