/*
 * Dialog button listener: the positive button asks the system for permissions on the stored
 * PermissionsActivity, and any other button calls its a() instead.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import com.nabinbhandari.android.permissions.PermissionsActivity;

public class RequestPermissionClickListener implements DialogInterface.OnClickListener {

    public final PermissionsActivity activity;

    public RequestPermissionClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The permission result comes back to the activity with request code 6937.
        if (which == DialogInterface.BUTTON_POSITIVE)
            activity.requestPermissions(activity.b (activity.c), 6937);
        else {
           PermissionHandler handler = PermissionsActivity.a_4;
           activity.a();
        }
    }
}
