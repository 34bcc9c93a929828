/*
 * A click handler that chooses the storage permission flow by API level. It calls
 * checkFolderPermission above API 29 and requestStoragePermission otherwise.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.pelvavex.savevideos.deleted.activities.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // For example, API 30 takes the first branch, while API 29 and lower take the second.
        if (Build.VERSION.SDK_INT > 29) {
            mainActivity.checkFolderPermission();
        } else {
            mainActivity.requestStoragePermission();
        }
    }

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
