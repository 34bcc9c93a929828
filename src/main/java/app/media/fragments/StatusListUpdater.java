/*
 * Reads the shared fields of StatusState and touches views, so it must run on the main thread. It
 * shows or hides the empty-text view by list size, wraps the current list in a new
 * MediaListAdapter, attaches it to the RecyclerView, and hides the progress bar. Every view field
 * must already be assigned, because each null check throws.
 */
package app.media.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.MediaListAdapter;
import app.media.model.MediaFile;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the status adapter and refreshes the list views.
 */
public final class StatusListUpdater implements Runnable {

    public static final StatusListUpdater INSTANCE = new StatusListUpdater();

    @Override
    public final void run() {
        List<MediaFile> statuses = StatusState.statuses;

        // A size is never negative, so this is the empty case: an empty list shows the message,
        // and one or more items hide it.
        if (statuses.size() <= 0) {
            TextView emptyText = StatusState.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            TextView emptyText = StatusState.emptyText;
            Intrinsics.checkNotNull(emptyText);
            emptyText.setVisibility(View.GONE);
        }
        // The cast throws ClassCastException if statuses holds any List type other than ArrayList.
        ArrayList<MediaFile> statusList = (ArrayList) statuses;

        ConstraintLayout container = StatusState.container;
        Intrinsics.checkNotNull(container);

        TextView emptyText = StatusState.emptyText;
        Intrinsics.checkNotNull(emptyText);

        // Each run builds a new adapter around the current list instead of updating the previous
        // adapter.
        StatusState.statusAdapter = new MediaListAdapter(statusList, container, emptyText);

        RecyclerView recyclerView = StatusState.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setAdapter(StatusState.statusAdapter);

        RecyclerView.Adapter adapter = StatusState.statusAdapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();

        ProgressBar progressBar = StatusState.progressBar;
        Intrinsics.checkNotNull(progressBar);
        // Hidden only after the new adapter is attached and notified.
        progressBar.setVisibility(View.GONE);
    }
}
