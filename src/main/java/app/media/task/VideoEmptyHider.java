/*
 * Hides the TabViews empty-state text without changing its message; TabViews.emptyText must be
 * set, or checkNotNull throws.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

 public final class VideoEmptyHider implements Runnable {
    public static final VideoEmptyHider instance = new VideoEmptyHider();

    public final void run() {
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.GONE);
    }
}
