package app.util.misc;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class VibrationPermissionChecker {
    public boolean hasVibratePermission(Context ctx) {
        int vibration = ContextCompat.checkSelfPermission(ctx, "android.permission.VIBRATE");
        ArrayList permissions = new ArrayList<>();
        // Any result other than 0 counts as the permission being missing.
        if (vibration != 0) {
            permissions.add("android.permission.VIBRATE");
        }
        return permissions.isEmpty();
    }
}
