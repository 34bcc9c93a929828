/*
 * Handles the exit sheet's exit button: reports onExit to the sheet's callback, dismisses the
 * sheet, then finishes the host activity.
 */
package app.evdanex;

import android.view.View;

import app.aldazo.ExitChoiceCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ExitConfirmListener implements View.OnClickListener {

    public final ExitBottomSheet sheet;

    public ExitConfirmListener(ExitBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View it) {
        ExitBottomSheet sheet = this.sheet;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        ExitChoiceCallback callback = sheet.callback;
        Intrinsics.checkNotNull(callback);
        callback.onExit();
        sheet.dismiss();
        // finishAffinity finishes the host activity together with the activities below it in the
        // task that share its affinity, so those screens close as well as the sheet.
        sheet.requireActivity().finishAffinity();
    }
}
