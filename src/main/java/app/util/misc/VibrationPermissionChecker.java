/*
 * Returns true when the context holds the VIBRATE permission: the check counts as granted exactly
 * when nothing was added to the missing list.
 */
package app.util.misc;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class VibrationPermissionChecker {
    public boolean hasVibratePermission(Context ctx) {
        int vibration = ContextCompat.checkSelfPermission(ctx, "android.permission.VIBRATE");
        ArrayList permissions = new ArrayList<>();
        if (vibration != PackageManager.PERMISSION_GRANTED) {
            permissions.add("android.permission.VIBRATE");
        }
        return permissions.isEmpty();
    }
}
