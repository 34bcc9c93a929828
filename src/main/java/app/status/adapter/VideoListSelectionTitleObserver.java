/*
 * Writes each selection count posted to an observed LiveData into VideoListAdapter's static action
 * mode title, and finishes the mode when the count is zero. It keeps no state, so the single
 * INSTANCE can be shared by every observer registration.
 */
package app.status.adapter;

import android.view.ActionMode;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that puts the selection count into VideoListAdapter's action mode title, e.g. "2"
 * becomes "2 Selected".
 */
public final class VideoListSelectionTitleObserver implements androidx.lifecycle.Observer<Object> {

    public static final VideoListSelectionTitleObserver INSTANCE = new VideoListSelectionTitleObserver();

    @Override

    public final void onChanged(Object obj) {

        String title = (String) obj;

        ActionMode actionMode = VideoListAdapter.actionMode;

        // Throws NullPointerException if no action mode is open; the title is still set for "0",
        // so "0 Selected" appears just before the mode finishes.
        Intrinsics.checkNotNull(actionMode);

        String title1 = String.format("%s Selected", Arrays.copyOf(new Object[]{title}, 1));

        Intrinsics.checkNotNullExpressionValue(title1, "format(format, *args)");

        actionMode.setTitle(title1);

        // A count of "0" finishes the action mode. This is a text comparison.
        if (Intrinsics.areEqual(title, "0")) {

            ActionMode actionMode2 = VideoListAdapter.actionMode;

            Intrinsics.checkNotNull(actionMode2);

            actionMode2.finish();
        }
    }
}
