/*
 * Cancel listener that reacts only to the dialog being cancelled, such as by the back button, and
 * then calls a() on the PermissionsActivity it holds.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionHandler handler = PermissionsActivity.a_4;
        activity.a();
    }
}
