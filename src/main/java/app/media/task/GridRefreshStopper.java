/*
 * Ends a pull-to-refresh on the status grid: it stops the refresh spinner and closes any selection
 * action mode that MediaListAdapter holds open.
 */
package app.media.task;

import android.view.ActionMode;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.media.fragments.StatusState;
import app.status.adapter.MediaListAdapter;

import kotlin.jvm.internal.Intrinsics;

 public final class GridRefreshStopper implements Runnable {
    public static final GridRefreshStopper instance = new GridRefreshStopper();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        SwipeRefreshLayout refreshLayout = StatusState.refreshLayout;
        Intrinsics.checkNotNull(refreshLayout);
        refreshLayout.setRefreshing(false);
        // actionMode is static and null when no selection is active, so finish is skipped then.
        ActionMode actionMode = MediaListAdapter.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
