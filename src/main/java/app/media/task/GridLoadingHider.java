/*
 * Runs on StatusState.handler when GridScanner finds the status folder empty or unlistable. It
 * empties the grid and swaps the spinner for the empty message.
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.fragments.StatusState;

import kotlin.jvm.internal.Intrinsics;

 public final class GridLoadingHider implements Runnable {
    public static final GridLoadingHider instance = new GridLoadingHider();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        // The adapter stays null until GridUpdater has run once, and then there is no grid to
        // clear.
        if (StatusState.statusAdapter != null) {
            StatusState.statusAdapter.mediaList.clear();
            StatusState.statusAdapter.notifyDataSetChanged();
        }
        ProgressBar progressBar = StatusState.progressBar;
        // StatusState.progressBar and emptyText must be set before this runs, or checkNotNull
        // throws.
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        TextView emptyText = StatusState.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setVisibility(View.VISIBLE);
    }
}
