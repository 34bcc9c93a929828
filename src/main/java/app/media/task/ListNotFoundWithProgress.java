/*
 * ListScanner posts this to StatusUtils.imageHandler when the chosen folder cannot be listed or is
 * empty. It empties the shown image list, hides the spinner and shows "Images Not Found!".
 */
package app.media.task;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 public final class ListNotFoundWithProgress implements Runnable {
    public static final ListNotFoundWithProgress instance = new ListNotFoundWithProgress();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        // This clears the adapter's own imageList rather than StatusUtils.imageFiles, which
        // ListScanner has just replaced; the adapter is null before ListUpdater first runs.
        if (StatusViews.fileAdapter != null) {
            StatusViews.fileAdapter.imageList.clear();
            StatusViews.fileAdapter.notifyDataSetChanged();
        }
        ProgressBar progressBar = StatusViews.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView)StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
        emptyText.setText("Images Not Found!");
    }
}
