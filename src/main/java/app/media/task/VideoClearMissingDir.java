/*
 * Handles a missing folder for the TabViews video list: it empties StatusUtils.videoList and shows
 * "Directory Does Not Exist." in the empty-state text.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

public final class VideoClearMissingDir implements Runnable {
    public static final VideoClearMissingDir instance = new VideoClearMissingDir();

    public final void run() {
        StatusUtils instance = StatusUtils.instance;
         // StatusUtils.videoList must be non-null; VideoEmptyUpdater later decides from the size
         // of this same list.
         StatusUtils.videoList.clear();
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
          emptyText.setText("Directory Does Not Exist.");
    }
}
