/*
 * Puts the video tab into its missing-folder state: an empty list, no spinner and the
 * missing-folder message.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

 /**
  * Video counterpart of ListMissingDirUpdater. Clears StatusUtils.videoFiles so no stale entries
  * remain, then shows the missing-folder message.
  */
 public final class VideoMissingDirWithProgress implements Runnable {
    public static final VideoMissingDirWithProgress instance = new VideoMissingDirWithProgress();

    public void run() {
        
        // StatusUtils.videoFiles must be non-null; the clear acts on whatever list it refers to at
        // this moment.
        StatusUtils.videoFiles.clear();
        // fileAdapter stays null until VideoListUpdater builds one, so the refresh is skipped on a
        // first run.
        if (TabViews.fileAdapter != null) TabViews.fileAdapter.notifyDataSetChanged();
        ProgressBar progressBar = TabViews.progressBar;
        // TabViews.progressBar and emptyText must be set, or checkNotNull throws.
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView)TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setText("Directory Does Not Exist.");
    }
}
