/*
 * Gives short tap feedback for menu and button presses. Each play method first reads the device
 * ringer mode. It then vibrates for 100 ms if the vibration preference is on and the phone is not
 * silent. It plays a beep only if the sound preference is on and the ringer is normal. Each beep
 * uses a fresh MediaPlayer that ReleasePlayerListener frees when playback ends.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.util.misc.VibrationPermissionChecker;

import com.lorrirex.zikirmatikpro.zikirmatikpro.R;

public class FeedbackPlayer {

    public final Context context;
    public final SharedPrefs preferences = new SharedPrefs();
    public final VibrationPermissionChecker vibrationHelper = new VibrationPermissionChecker();

    /**
     * Starts silent, so nothing plays until readRingerMode() has run.
     */
    public int ringerMode = AudioManager.RINGER_MODE_SILENT;

    public FeedbackPlayer(Context context) {
        this.context = context;
    }

    public final boolean isVibrationEnabled() {
        String key = context.getResources().getString(R.string.shGenelAyarTitresim);
        return preferences.getBoolean2(context, key);
    }

    public final boolean isSoundEnabled() {
        String key = context.getResources().getString(R.string.shGenelAyarSes);
        return preferences.getBoolean2(context, key);
    }

    /**
     * A new player per sound; the completion listener releases it, so nothing is kept here.
     */
    private void playAudio(int soundResId, MediaPlayer.OnCompletionListener listener) {
        MediaPlayer player = MediaPlayer.create(context, soundResId);
        player.setOnCompletionListener(listener);
        player.start();
    }

    /*
        Get ringer mode
    */
    public final void readRingerMode() {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Stored in the shared field that each play method reads right after this call.
            ringerMode = audio.getRingerMode();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup counts as silent, so neither vibration nor sound follows.
            ringerMode = AudioManager.RINGER_MODE_SILENT;
        }
    }

    public final void vibrate() {
        // Without vibrate permission the method returns before touching the Vibrator.
        if (vibrationHelper.hasVibratePermission(context) == false)
            return;

        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later take a VibrationEffect; older releases use the millisecond call,
            // 100 ms in both cases.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMenuFeedback() {
        // Reading first matters, since otherwise the field keeps the mode from the previous call
        // or the silent start value.
        readRingerMode();

        if (isVibrationEnabled()) {
            // Ringer modes are SILENT 0, VIBRATE 1 and NORMAL 2, so vibration needs vibrate or
            // normal mode and sound needs normal.
            if (ringerMode > AudioManager.RINGER_MODE_SILENT)
                vibrate();
        }
        if (isSoundEnabled()) {
            if (ringerMode >= AudioManager.RINGER_MODE_NORMAL)
                playAudio(R.raw.beep_menu, ReleasePlayerListener.INSTANCE);
        }
    }

    public void playButtonFeedback() {
        readRingerMode();

        if (isVibrationEnabled()) {
            if (ringerMode > AudioManager.RINGER_MODE_SILENT)
                vibrate();
        }
        if (isSoundEnabled()) {
            if (ringerMode >= AudioManager.RINGER_MODE_NORMAL)
                playAudio(R.raw.beep_buton, ReleasePlayerListener.INSTANCE);
        }
    }
}
