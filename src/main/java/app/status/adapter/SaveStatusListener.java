/*
 * Saves the status at the stored URI on click and reports the outcome in a toast. On API 30 and
 * above the URI is copied with StatusUtils.copyFile into a fixed folder under Android/media.
 * AppState.statusSaved, read afterwards, chooses between the success message, which also refreshes
 * the status view, and the already-saved message. Exceptions are caught and logged under the tag
 * "Tag".
 */
package app.status.adapter;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.media.task.StatusUtils;
import app.ui.AppState;
import app.util.HelperUtils;

public final class SaveStatusListener implements android.view.View.OnClickListener {
    public final ImagePagerAdapter fragment;
    public final Uri status;

    public SaveStatusListener(ImagePagerAdapter imagePagerAdapter, Uri uri) {
        this.fragment = imagePagerAdapter;
        this.status = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        ImagePagerAdapter imagePagerAdapter = this.fragment;
        Uri uri = this.status;
        try {
            // Below API 30, or without a context, nothing is copied, and the message depends only
            // on the current value of AppState.statusSaved.
            if (Build.VERSION.SDK_INT >= 30 && imagePagerAdapter.context != null) {
                StatusUtils.copyFile(imagePagerAdapter.context, uri, "/storage/emulated/0/Android/media/com.pelvavex.savevideos.deleted/WhatsAppStatusSaver");
            }
            if (AppState.statusSaved) {
                str = "File has been saved successfully!";
                Toast.makeText(imagePagerAdapter.context, str, 0).show();
                StatusUtils.updateStatusView();
                return;
            }
            str = "This file has been already saved.";
            Toast.makeText(imagePagerAdapter.context, str, 0).show();
        } catch (Exception e) {
            StringBuilder builder = HelperUtils.newBuilderOf("Error : ");
            builder.append(e.getLocalizedMessage());
            Log.d("Tag", String.valueOf(builder.toString()));
        }
    }
}
