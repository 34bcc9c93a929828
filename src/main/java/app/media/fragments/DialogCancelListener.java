/*
 * Cancels the dialog stored in AppState when any view is clicked, through one shared stateless
 * instance.
 */
package app.media.fragments;

import android.app.AlertDialog;
import android.view.View;

import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements View.OnClickListener {

    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = AppState.dialog;
        // Throws if AppState.dialog has not been set yet.
        Intrinsics.checkNotNull(dialog);
        dialog.cancel();
    }
}
