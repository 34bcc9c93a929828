/*
 * On a swipe-to-refresh gesture, sets AppState.isProcessing and has the SavedFragment reload its
 * files.
 */
package app.media.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedFragment fragment;

    public ListRefreshListener(SavedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Throws if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppState.isProcessing = true;
        fragment.refreshFiles();
    }
}
