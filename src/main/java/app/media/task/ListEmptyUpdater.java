/*
 * Sets the image empty-state text from the size of StatusUtils.imageList; EmptyCheckScheduler
 * posts this task to StatusUtils.imageHandler.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 public final class ListEmptyUpdater implements Runnable {
    public static final ListEmptyUpdater instance = new ListEmptyUpdater();
 
    public final void run() {
        // Example: size 0 shows "Images Not Found!", while size 3 hides the text and blanks it, so
        // the hidden view keeps no old message.
        if (StatusUtils.imageList.size() <= 0) {
            TextView emptyText = StatusViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setVisibility(View.VISIBLE);
            emptyText = (TextView) StatusViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setText("Images Not Found!");
        } else {
            TextView emptyText = StatusViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setVisibility(View.GONE);
            emptyText = (TextView) StatusViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setText("");
        }

    }
}
