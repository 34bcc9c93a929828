/*
 * Click listener that calls a() on its PermissionsActivity for whichever dialog button it is
 * attached to, since the which argument is never read.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class NegativePermissionClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public NegativePermissionClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHandler handler = PermissionsActivity.a_4;
        activity.a();
    }
}
