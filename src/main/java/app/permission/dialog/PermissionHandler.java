package app.permission.dialog;

import android.content.Context;

import java.util.ArrayList;

/**
 * Callbacks for a permission request that is granted or that ends refused (the rationale).
 */
public abstract class PermissionHandler {

    public abstract void onPermissionsGranted();
    public abstract void showRationale(Context context, ArrayList<String> rationale);
}
