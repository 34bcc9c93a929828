/*
 * Runs the same save flow as SaveStatusListener, but with a single toast call after the branch and
 * no exception handling. An exception from copyFile or from the toast therefore propagates to the
 * click dispatcher.
 */
package app.status.adapter;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.media.task.StatusUtils;
import app.ui.AppState;

public final class SaveStatusQuietListener implements android.view.View.OnClickListener {
    public final ImagePagerAdapter fragment;
    public final Uri status;

    public SaveStatusQuietListener(ImagePagerAdapter imagePagerAdapter, Uri uri) {
        this.fragment = imagePagerAdapter;
        this.status = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        ImagePagerAdapter imagePagerAdapter = this.fragment;
        Uri uri = this.status;
        if (Build.VERSION.SDK_INT >= 30 && imagePagerAdapter.context != null) {
            StatusUtils.copyFile(imagePagerAdapter.context, uri, "/storage/emulated/0/Android/media/com.pelvavex.savevideos.deleted/WhatsAppStatusSaver");
        }
        // Only the success branch calls StatusUtils.updateStatusView, and it does so before the
        // toast. The 0 passed to the toast is Toast.LENGTH_SHORT.
        if (AppState.statusSaved) {
            str = "File has been saved successfully!";
            StatusUtils.updateStatusView();
        } else {
            str = "This file has been already saved.";
        }
        Toast.makeText(imagePagerAdapter.context, str, 0).show();
    }
}
