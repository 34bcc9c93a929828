/*
 * Hides the StatusViews empty-state text without changing its message; StatusViews.emptyText must
 * be set, or checkNotNull throws.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 public final class ListEmptyHider implements Runnable {
    public static final ListEmptyHider instance = new ListEmptyHider();

    public final void run() {
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.GONE);
    }
}
