/*
 * Handles the exit sheet's cancel button by reporting onCancel to the sheet's callback and then
 * dismissing the sheet.
 */
package app.evdanex;

import android.view.View;

import app.aldazo.ExitChoiceCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {

    public final ExitBottomSheet sheet;

    public CancelClickListener(ExitBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View it) {
        ExitBottomSheet sheet = this.sheet;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        ExitChoiceCallback callback = sheet.callback;
        // The sheet's callback must be set before the button is clicked, or this throws.
        Intrinsics.checkNotNull(callback);
        callback.onCancel();
        sheet.dismiss();
    }
}
