/*
 * Puts each posted selection count into the title of VideoStatusAdapter's static activeActionMode
 * and finishes that mode once the count reads zero. It is stateless, so its single INSTANCE may be
 * registered wherever the count is observed as a String.
 */
package app.status.adapter;

import android.view.ActionMode;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that puts the selection count into VideoStatusAdapter's action mode title, e.g. "4"
 * becomes "4 Selected".
 */
public final class VideoStatusSelectionTitleObserver implements androidx.lifecycle.Observer<Object> {

    public static final VideoStatusSelectionTitleObserver INSTANCE = new VideoStatusSelectionTitleObserver();

    @Override

    public final void onChanged(Object obj) {

        String title = (String) obj;

        ActionMode actionMode = VideoStatusAdapter.activeActionMode;

        // Throws NullPointerException when activeActionMode is null, so counts must only arrive
        // while a selection mode is open.
        Intrinsics.checkNotNull(actionMode);

        String title1 = String.format("%s Selected", Arrays.copyOf(new Object[]{title}, 1));

        Intrinsics.checkNotNullExpressionValue(title1, "format(format, *args)");

        actionMode.setTitle(title1);

        // A count of "0" finishes the action mode. This is a text comparison.
        if (Intrinsics.areEqual(title, "0")) {

            ActionMode actionMode2 = VideoStatusAdapter.activeActionMode;

            Intrinsics.checkNotNull(actionMode2);

            actionMode2.finish();
        }
    }
}
