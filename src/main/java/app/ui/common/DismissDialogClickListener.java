package app.ui.common;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public DismissDialogClickListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is held as AlertDialog and dismissed through AppCompatDialog. A null dialog fails the check and
        // throws before dismiss is reached.
        AppCompatDialog dialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        dialog.dismiss();
    }
}
