/*
 * Observer that writes a count string into the title of the shared ImageStatusAdapter.actionMode,
 * and ends that action mode when the count is "0".
 */
package app.status.adapter;

import android.view.ActionMode;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionTitleObserver implements androidx.lifecycle.Observer<Object> {
    public static final SelectionTitleObserver INSTANCE = new SelectionTitleObserver();

    @Override
    public final void onChanged(Object obj) {
        // The value must be a String or the cast throws, and actionMode must be non-null; for
        // example "3" gives the title "3 Selected".
        String str = (String) obj;
        ActionMode actionMode = ImageStatusAdapter.actionMode;
        Intrinsics.checkNotNull(actionMode);
        String format = String.format("%s Selected", Arrays.copyOf(new Object[]{str}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        actionMode.setTitle(format);
        if (Intrinsics.areEqual(str, "0")) {
            ActionMode actionMode2 = ImageStatusAdapter.actionMode;
            Intrinsics.checkNotNull(actionMode2);
            actionMode2.finish();
        }
    }
}
