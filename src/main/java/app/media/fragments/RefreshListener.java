/*
 * Turns a swipe-to-refresh gesture on ImagesFragment into a fresh status-folder selection.
 * AppState.isProcessing is set first, so code that reads the flag sees the refresh as in progress.
 */
package app.media.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.AppState;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ImagesFragment owner;

    public RefreshListener(ImagesFragment imagesFragment) {
        this.owner = imagesFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ImagesFragment imagesFragment = this.owner;
        AppState.isProcessing = true;
        imagesFragment.selectStatusFolder();
    }
}
