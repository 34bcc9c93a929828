/*
 * Ends a pull-to-refresh on the video tab: it stops the TabViews refresh spinner and closes any
 * selection action mode that VideoListAdapter holds open.
 */
package app.media.task;

import android.view.ActionMode;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.fragments.TabViews;
import app.status.adapter.VideoListAdapter;

import kotlin.jvm.internal.Intrinsics;

 public final class VideoRefreshStopper implements Runnable {
    public static final VideoRefreshStopper instance = new VideoRefreshStopper();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        SwipeRefreshLayout refreshLayout = TabViews.refreshLayout;
        Intrinsics.checkNotNull(refreshLayout);
        refreshLayout.setRefreshing(false);
        // This field is static and null when nothing is selected; finish closes the contextual
        // bar.
        ActionMode actionMode = VideoListAdapter.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }

    }
}
