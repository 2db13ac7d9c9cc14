package app.util;

import android.media.MediaPlayer;

/**
 * Frees each one-shot player when playback ends so it does not keep holding media resources. A
 * null player is ignored.
 */
public final class ReleasePlayerListenerB implements MediaPlayer.OnCompletionListener {

    public static final ReleasePlayerListenerB INSTANCE = new ReleasePlayerListenerB();

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
