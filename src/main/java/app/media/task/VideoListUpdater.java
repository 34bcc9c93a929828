/*
 * Runs on StatusUtils.videoHandler, where VideoScanner posts it, so the views below change only
 * from that handler's thread. The order is the empty message first, then a new adapter, then the
 * spinner hidden.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.fragments.TabViews;
import app.media.model.MediaFile;
import app.status.adapter.VideoListAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by VideoScanner after it fills StatusUtils.videoFiles with .mp4 entries; rebuilds the
 * video list and hides the progress bar.
 */
public final class VideoListUpdater implements Runnable {
    public static final VideoListUpdater instance = new VideoListUpdater();

    public void run() {
        // Example: a folder with "a.mp4" and "b.jpg" gives one entry and hides the blanked
        // message, while a folder with only "b.jpg" leaves the list empty and shows "Videos Not
        // Found!" with an empty adapter still attached.
        if (StatusUtils.videoFiles.size() <= 0) {
            TextView emptyText = TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.VISIBLE);
            emptyText = (TextView) TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setText("Videos Not Found!");
        } else {
            TextView emptyText = TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.GONE);
            emptyText = (TextView) TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setText("");
        }

        // The cast requires StatusUtils.videoFiles to be an ArrayList. Every TabViews view used
        // here must already be set, or checkNotNull throws.
        ArrayList<MediaFile> list = (ArrayList<MediaFile>) StatusUtils.videoFiles;
        ConstraintLayout container = TabViews.container;
        Intrinsics.checkNotNull(container);
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        // A fresh VideoListAdapter replaces any earlier one in TabViews.fileAdapter, which
        // VideoNotFoundWithProgress and VideoMissingDirWithProgress refresh later.
        TabViews.fileAdapter = new VideoListAdapter(list, container, emptyText);

        RecyclerView recyclerView = TabViews.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        // setAdapter comes first, so the notify below reaches the adapter the list now shows.
        recyclerView.setAdapter(TabViews.fileAdapter);
        RecyclerView.Adapter<?> adapter = TabViews.fileAdapter;
            Intrinsics.checkNotNull(adapter);

        adapter.notifyDataSetChanged();

            // The spinner is hidden last, after the rows are attached.
            ProgressBar progressBar = (ProgressBar) TabViews.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
    }
}
