/*
 * Picasso failure listener that only prints each load exception's stack trace; having no state,
 * one shared INSTANCE serves all callers.
 */
package app.share.detail;

import android.net.Uri;

import com.squareup.picasso.Picasso;

public final class ImageLoadErrorListener implements Picasso.Listener {
    public static final ImageLoadErrorListener INSTANCE = new ImageLoadErrorListener();

    @Override
    public final void onImageLoadFailed(Picasso loader, Uri uri, Exception exception) {
        exception.printStackTrace();
    }
}
