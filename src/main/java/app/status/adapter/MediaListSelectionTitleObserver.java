/*
 * Turns each selection count posted to an observed LiveData into the title of MediaListAdapter's
 * static action mode, and closes that mode at zero. It holds no state, so the one INSTANCE can be
 * registered with any observer that carries the count as a String.
 */
package app.status.adapter;

import android.view.ActionMode;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that writes the selection count into MediaListAdapter's action mode title, e.g. "3"
 * becomes "3 Selected".
 */
public final class MediaListSelectionTitleObserver implements androidx.lifecycle.Observer<Object> {

    public static final MediaListSelectionTitleObserver INSTANCE = new MediaListSelectionTitleObserver();

    @Override

    public final void onChanged(Object obj) {

        String title = (String) obj;

        ActionMode actionMode = MediaListAdapter.actionMode;

        // Throws NullPointerException when no action mode is open, so the count may only change
        // while one is active; a non-String value fails the cast above.
        Intrinsics.checkNotNull(actionMode);

        String title1 = String.format("%s Selected", Arrays.copyOf(new Object[]{title}, 1));

        Intrinsics.checkNotNullExpressionValue(title1, "format(format, *args)");

        actionMode.setTitle(title1);

        // A count of "0" ends the action mode. This is a text comparison.
        if (Intrinsics.areEqual(title, "0")) {

            ActionMode actionMode2 = MediaListAdapter.actionMode;

            Intrinsics.checkNotNull(actionMode2);

            actionMode2.finish();
        }
    }
}
