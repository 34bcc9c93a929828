/*
 * Posted when no status files were found: it empties the shared adapter's list and redraws it,
 * hides the progress bar and shows the empty-state text.
 */
package app.media.fragments;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ShowEmptyStateRunnable implements Runnable {
    public static final ShowEmptyStateRunnable INSTANCE = new ShowEmptyStateRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        // The adapter may not have been created yet, so the list is cleared only when it exists.
        // The values 8 and 0 below are View.GONE and View.VISIBLE.
        if (StatusState.statusAdapter != null) {
            StatusState.statusAdapter.mediaList.clear();
            StatusState.statusAdapter.notifyDataSetChanged();
        }
        ProgressBar progressBar = StatusState.progressBar;
        progressBar.setVisibility(8);
        TextView textView = StatusState.emptyText;
        textView.setVisibility(0);
    }
}
