/*
 * Runs one runtime permission request and reports the outcome to the static handler a_4. It always
 * finishes itself before reporting. The permission list arrives as an intent extra and is
 * requested in onCreate. After each answer, c is narrowed to the permissions still refused, and
 * the dialogs' listeners carry on from there with this activity. Dialog texts come from the
 * intent's extras.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import app.permission.dialog.DismissCancelListener;
import app.permission.dialog.NegativePermissionClickListener;
import app.permission.dialog.OpenSettingsClickListener;
import app.permission.dialog.PermissionCancelListener;
import app.permission.dialog.PermissionHandler;
import app.permission.dialog.RequestPermissionClickListener;

import java.util.ArrayList;

/**
 * Asks for the permissions PermissionDialog hands in. A refusal shows the rationale with the
 * choice to ask again (request code 6937); a permanent one offers the app's settings page
 * (request code 6739). All granted calls the handler's onPermissionsGranted; a refusal or an
 * interrupted request a().
 */
public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RATIONALE = "rationale";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    /** The handler of the running request. */
    public static PermissionHandler a_4;

    /** The permissions still refused. */
    public ArrayList<String> c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        requestPermissions(b(c), 6937);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results mean the request was interrupted: nothing was granted.
        if (grantResults.length == 0) {
            a();
            return;
        }
        // requestCode is not checked, and c is rebuilt from this answer alone: asking for A and B
        // with only B refused leaves c as [B].
        c = new ArrayList<>();
        boolean blocked = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                c.add(permissions[i]);
                // After a refusal, a false rationale flag means the system will no longer show the
                // prompt. One such permission is enough to offer the settings page instead of
                // asking again.
                blocked |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (c.isEmpty()) {
            granted();
        } else if (blocked) {
            new AlertDialog.Builder(this)
                    .setTitle(text(EXTRA_TITLE, "Permissions Required"))
                    .setMessage(text(EXTRA_MESSAGE, "Allow the storage permission in the app's settings."))
                    .setPositiveButton("Settings", new OpenSettingsClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new NegativePermissionClickListener(this))
                    .setOnCancelListener(new DismissCancelListener(this))
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(text(EXTRA_TITLE, "Permissions Required"))
                    .setMessage(text(EXTRA_RATIONALE, "The statuses can only be shown with the storage permission."))
                    .setPositiveButton("Ask again", new RequestPermissionClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new RequestPermissionClickListener(this))
                    .setOnCancelListener(new PermissionCancelListener(this))
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings page counts. That return carries no grant results, so
        // each permission in c is checked again with checkSelfPermission.
        if (requestCode != 6739) {
            return;
        }
        ArrayList<String> refused = new ArrayList<>();
        for (String permission : c) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        c = refused;
        // Example: c was [A, B] and the user enabled A in settings, so c becomes [B] and a()
        // reports B as refused.
        if (c.isEmpty()) {
            granted();
        } else {
            a();
        }
    }

    /** Ends the request as refused: the handler shows its rationale. */
    public void a() {
        // finish comes first in both outcomes, so the handler acts after this activity has asked
        // to close.
        finish();
        // a_4 is static and shared by every instance; it must be set before the activity starts,
        // or the outcome only finishes the activity.
        if (a_4 != null) {
            a_4.showRationale(this, c);
        }
    }

    public String[] b(ArrayList<String> list) {
        // A zero-length array lets toArray allocate a new one of the list's exact size.
        return list.toArray(new String[0]);
    }

    private void granted() {
        finish();
        if (a_4 != null) {
            a_4.onPermissionsGranted();
        }
    }

    private String text(String extra, String fallback) {
        String value = getIntent().getStringExtra(extra);
        // A missing extra and a zero-length one both give the fallback.
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
