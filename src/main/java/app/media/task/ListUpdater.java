/*
 * Runs on StatusUtils.imageHandler once the scan ends, so the views below change only from that
 * handler's thread. The empty message is set first, then a fresh adapter is attached, and the
 * spinner is hidden last.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.fragments.StatusViews;
import app.media.model.MediaFile;
import app.status.adapter.ImageListAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

 /**
  * Posted by ListScanner after StatusUtils.imageFiles is filled; rebuilds the image list and
  * hides the progress bar.
  */
 public final class ListUpdater implements Runnable {
    public static final ListUpdater instance = new ListUpdater();

    public void run() {
       // Example: a folder holding only "a.png" leaves imageFiles empty, so "Images Not Found!"
       // shows while an empty adapter is still attached below; two .jpg files hide and blank the
       // message instead.
       if (StatusUtils.imageFiles.size() <= 0) {
           TextView emptyText = StatusViews.emptyText;
           Intrinsics.checkNotNull(emptyText);
           emptyText.setVisibility(View.VISIBLE);
           emptyText = (TextView) StatusViews.emptyText;
           Intrinsics.checkNotNull(emptyText);
           emptyText.setText("Images Not Found!");
       } else {
           TextView emptyText = StatusViews.emptyText;
           Intrinsics.checkNotNull(emptyText);
           emptyText.setVisibility(View.GONE);
           emptyText = (TextView) StatusViews.emptyText;
           Intrinsics.checkNotNull(emptyText);
           emptyText.setText("");
       }

        // The cast requires StatusUtils.imageFiles to be an ArrayList. Each StatusViews view must
        // be set, or checkNotNull throws.
        ArrayList<MediaFile> list = (ArrayList<MediaFile>) StatusUtils.imageFiles;
        ConstraintLayout container = StatusViews.container;
        Intrinsics.checkNotNull(container);
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        // Each run creates a new adapter that replaces the previous one in
        // StatusViews.fileAdapter, which ListMissingDirUpdater and ListNotFoundWithProgress later
        // refresh.
        StatusViews.fileAdapter = new ImageListAdapter(list, container, emptyText);

        RecyclerView recyclerView = StatusViews.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        // The adapter is attached before notifyDataSetChanged, so the notify reaches the adapter
        // the list now shows.
        recyclerView.setAdapter(StatusViews.fileAdapter);
        RecyclerView.Adapter<?> adapter =  StatusViews.fileAdapter;
            Intrinsics.checkNotNull(adapter);

        adapter.notifyDataSetChanged();

        // The spinner is hidden only after the new rows are in place.
        ProgressBar progressBar = (ProgressBar) StatusViews.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
    }
}
