/*
 * Handles a missing image folder for the StatusViews list: it empties StatusUtils.imageList and
 * shows "Directory Does Not Exist." in the empty-state text.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 public final class ListClearMissingDir implements Runnable {
    public static final ListClearMissingDir instance = new ListClearMissingDir();

    public final void run() {
        StatusUtils instance = StatusUtils.instance;
         // StatusUtils.imageList must be non-null; ListEmptyUpdater later decides from the size of
         // this same list.
         StatusUtils.imageList.clear();
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
          emptyText.setText("Directory Does Not Exist.");
    }
}
