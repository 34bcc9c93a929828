package app.status.adapter;

import android.content.DialogInterface;

/**
 * Stateless singleton; any dialog button wired to it just cancels the dialog.
 */
public final class CancelDialogListenerB implements DialogInterface.OnClickListener {

    public static final CancelDialogListenerB INSTANCE = new CancelDialogListenerB();

    @Override // android.content.DialogInterface.OnClickListener

    public final void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.cancel();
    }
}
