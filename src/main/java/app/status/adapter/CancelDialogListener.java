/*
 * Dialog button handler that just cancels the dialog it was clicked in; one shared instance sits
 * in INSTANCE.
 */
package app.status.adapter;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override // android.content.DialogInterface.OnClickListener

    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
