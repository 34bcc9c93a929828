/*
 * Ends a pull-to-refresh on the image list: it stops the StatusViews refresh spinner and closes
 * any selection action mode that ImageListAdapter holds open.
 */
package app.media.task;

import android.view.ActionMode;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.fragments.StatusViews;
import app.status.adapter.ImageListAdapter;

import kotlin.jvm.internal.Intrinsics;

 public final class ListRefreshStopper implements Runnable {
    public static final ListRefreshStopper instance = new ListRefreshStopper();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        SwipeRefreshLayout refreshLayout = StatusViews.refreshLayout;
        Intrinsics.checkNotNull(refreshLayout);
        refreshLayout.setRefreshing(false);
        // This field is static and null when nothing is selected; finish closes the contextual
        // bar.
        ActionMode actionMode = ImageListAdapter.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }

    }
}
