package app.share.detail;

import android.net.Uri;

public final class ImageLoadErrorListener implements c.e.a.t.c_2 {
    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final ImageLoadErrorListener INSTANCE = new ImageLoadErrorListener();

    @Override
    public final void a(c.e.a.t loader, Uri uri, Exception exception) {
        int state = ShareDetailFragment.initState;
        // The failure is only printed; nothing else happens.
        exception.printStackTrace();
    }
}
