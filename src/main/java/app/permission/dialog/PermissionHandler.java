package app.permission.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * Callbacks for a permission request that is refused or that needs an explanation shown.
 */
public abstract class PermissionHandler {

    public abstract void onPermissionsDenied();
    public abstract void showRationale(Context context, ArrayList<String> rationale);
}
