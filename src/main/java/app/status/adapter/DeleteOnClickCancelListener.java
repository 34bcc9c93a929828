/*
 * Stateless dialog button handler: one shared INSTANCE cancels whatever dialog it is attached to.
 */
package app.status.adapter;

import android.content.DialogInterface;

/**
 * Stateless singleton; any dialog button wired to it just cancels the dialog.
 */
public final class DeleteOnClickCancelListener implements DialogInterface.OnClickListener {

    public static final DeleteOnClickCancelListener INSTANCE = new DeleteOnClickCancelListener();

    @Override // android.content.DialogInterface.OnClickListener

    public final void onClick(DialogInterface dialogInterface, int i) {

        // cancel rather than dismiss, so any cancel listener on the dialog runs before it closes.
        dialogInterface.cancel();
    }
}
