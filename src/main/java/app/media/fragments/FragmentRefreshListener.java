/*
 * On a swipe-to-refresh gesture, marks AppState as processing and asks the VideoFragment to rescan
 * its status folders.
 */
package app.media.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoFragment fragment;

    public FragmentRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is raised before the rescan starts.
        AppState.isProcessing = true;
        fragment.updateStatusFolders();
    }
}
