/*
 * Cancel listener for a dialog: when the dialog is cancelled instead of answered, it calls a() on
 * the PermissionsActivity it was built with.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final PermissionsActivity activity;

    public DismissCancelListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        PermissionHandler handler = PermissionsActivity.a_4;
        activity.a();
    }
}
