/*
 * Runs on StatusState.handler after GridScanner fills StatusState.statuses. It sets the empty
 * message by list size, builds a new MediaListAdapter over that list, attaches it to the grid and
 * hides the spinner. Every StatusState view read here must be set, or checkNotNull throws.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.fragments.StatusState;
import app.media.model.MediaFile;
import app.status.adapter.MediaListAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

 public final class GridUpdater implements Runnable {
    public static final GridUpdater instance = new GridUpdater();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        // Example: statuses [a.jpg, b.mp4] hides the message, while an empty list, as when the
        // folder held only other files, shows it.
        if (StatusState.statuses.size() <= 0) {
            TextView emptyText = StatusState.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            TextView emptyText = StatusState.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.GONE);
        }

        // The cast holds because GridScanner assigns an ArrayList; the adapter is given this list
        // object, and no copy is made here.
        ArrayList<MediaFile> list = (ArrayList<MediaFile>) StatusState.statuses;
        ConstraintLayout container = StatusState.container;
        Intrinsics.checkNotNull(container);
        TextView emptyText = StatusState.emptyText;
        Intrinsics.checkNotNull(emptyText);
        // Each run creates a new adapter that replaces the old one in StatusState.statusAdapter,
        // which GridLoadingHider reads later.
        StatusState.statusAdapter = new MediaListAdapter(list, container, emptyText);
        RecyclerView recyclerView = StatusState.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(StatusState.statusAdapter);
        RecyclerView.Adapter<?> adapter = StatusState.statusAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        // The spinner is hidden only after the adapter is attached.
        ProgressBar progressBar = StatusState.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
    }
}
