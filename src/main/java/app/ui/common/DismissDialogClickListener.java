package app.ui.common;

import android.view.View;

import c.b.c.k;
import c.b.c.v;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final k alertDialog;

    public DismissDialogClickListener(k alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is held as k and dismissed through v. A null dialog fails the check and
        // throws before dismiss is reached.
        v dialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        dialog.dismiss();
    }
}
