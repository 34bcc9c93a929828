/*
 * Shared click listener that cancels the dialog held in AppState; the single INSTANCE is reused
 * because it keeps no per-view state.
 */
package app.media.fragments;

import android.view.View;

import app.ui.AppState;

public final class CancelDialogListener implements android.view.View.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppState.dialog.cancel();
    }
}
