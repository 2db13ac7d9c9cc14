package app.ui.list;

import android.net.Uri;

import c.e.a.t;

/**
 * Single shared instance. Image load errors are only printed, never rethrown.
 */
public final class ImageErrorLogger implements t.c_2 {
    public static final ImageErrorLogger instance;
    
    @Override
    public final void a(final t loader, final Uri uri, final Exception ex) {
        ex.printStackTrace();
    }
    
    static {
        instance = new ImageErrorLogger();
    }
}
