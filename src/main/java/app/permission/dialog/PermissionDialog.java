/*
 * Entry point for runtime permission requests. request filters out the permissions already
 * granted, then either calls the handler at once or launches PermissionsActivity with the rest.
 * The handler travels through a static field, so a second request made before the first ends
 * replaces the first handler.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import java.util.ArrayList;

/**
 * Asks for runtime permissions: the handler is told at once when all are held, otherwise
 * PermissionsActivity asks and reports back to it.
 */
public final class PermissionDialog {

    /** Title and message of the dialog that offers the app's settings page. */
    public static class Config {
        public String title;
        public String message;
    }

    public static void request(Activity activity, String[] permissions, String rationale, Config config, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        // Below API 23 permissions are granted at install, so nothing is added and the handler
        // runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        // An empty permissions array also takes this path.
        if (missing.isEmpty()) {
            handler.onPermissionsGranted();
            return;
        }
        // Set before the activity starts so PermissionsActivity finds the handler in a_4.
        PermissionsActivity.a_4 = handler;
        // Only the missing permissions are passed, as an ArrayList extra; config must be non-null
        // or this call throws.
        activity.startActivity(new Intent(activity, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing)
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale)
                .putExtra(PermissionsActivity.EXTRA_TITLE, config.title)
                .putExtra(PermissionsActivity.EXTRA_MESSAGE, config.message));
    }
}
