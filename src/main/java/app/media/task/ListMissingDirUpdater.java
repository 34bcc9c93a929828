/*
 * Puts the image list into its missing-folder state; unlike ListClearMissingDir, it also refreshes
 * the adapter and hides the progress bar.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 /**
  * Used when the image folder is missing. Clears StatusUtils.imageFiles, hides the progress bar
  * and shows the missing-folder message.
  */
 public final class ListMissingDirUpdater implements Runnable {
    public static final ListMissingDirUpdater instance = new ListMissingDirUpdater();

    public void run() {
        // StatusUtils.imageFiles must be non-null here; the clear acts on whatever list it refers
        // to at this moment.
        StatusUtils.imageFiles.clear();
        // fileAdapter stays null until ListUpdater has built one, so the refresh is skipped before
        // that.
        if (StatusViews.fileAdapter != null) StatusViews.fileAdapter.notifyDataSetChanged();
        ProgressBar progressBar = StatusViews.progressBar;
        // StatusViews.progressBar and emptyText must be set, or checkNotNull throws.
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setText("Directory Does Not Exist.");
    }
}
