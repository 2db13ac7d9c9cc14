/*
 * Reads and writes single values in one private preferences file named by a fixed string, opened
 * on each call through the given context. Writes use apply, which updates memory at once and saves
 * to disk in the background, so a read right after a write sees the new value.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    public void putString(Context ctx, String key, String val) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, val);
        editor.apply();
    }

    public void putInt(Context ctx, String key, Integer val) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public void putBoolean(Context ctx, String key, Boolean val) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    public String getString(Context ctx, String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO",Context.MODE_PRIVATE);
        // A missing key returns an empty string.
        return sharedPref.getString(key, "");
    }

    public Integer getInt(Context ctx, String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO",Context.MODE_PRIVATE);
        // A missing key returns -1, so a stored -1 cannot be told apart from no value.
        return sharedPref.getInt(key, -1);
    }

    public Boolean getBoolean2(Context ctx, String key) {
        SharedPreferences sharedPref = ctx.getSharedPreferences("MTSZIKIRPRO", Context.MODE_PRIVATE);
        // A missing key returns false, and the settings listeners compare this value against the
        // switch state.
        return sharedPref.getBoolean(key, false);
    }
}
