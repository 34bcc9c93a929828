/*
 * Stateless handler whose single INSTANCE just cancels the dialog that invoked it, whichever
 * button it is wired to.
 */
package app.status.adapter;

import android.content.DialogInterface;

/**
 * Stateless singleton; any dialog button wired to it just cancels the dialog.
 */
public final class DeleteStatusCancelListener implements DialogInterface.OnClickListener {

    public static final DeleteStatusCancelListener INSTANCE = new DeleteStatusCancelListener();

    @Override // android.content.DialogInterface.OnClickListener

    public final void onClick(DialogInterface dialogInterface, int i) {

        // cancel, not dismiss, so any cancel listener registered on the dialog also runs.
        dialogInterface.cancel();
    }
}
