/*
 * VideoScanner posts this to StatusUtils.videoHandler when the chosen folder cannot be listed or
 * is empty. It empties the shown video list, hides the spinner and shows "Videos Not Found!".
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

 public final class VideoNotFoundWithProgress implements Runnable {
    public static final VideoNotFoundWithProgress instance = new VideoNotFoundWithProgress();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        // This clears the adapter's own videoList rather than StatusUtils.videoFiles, which
        // VideoScanner has just replaced; the adapter is null before VideoListUpdater first runs.
        if (TabViews.fileAdapter != null) {
            TabViews.fileAdapter.videoList.clear();
            TabViews.fileAdapter.notifyDataSetChanged();
        }
        ProgressBar progressBar = TabViews.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setText("Videos Not Found!");
    }
}
