/*
 * Sets the video empty-state text from the size of StatusUtils.videoList; it reads and writes only
 * TabViews.emptyText.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

 public final class VideoEmptyUpdater implements Runnable {
    public static final VideoEmptyUpdater instance = new VideoEmptyUpdater();

    public final void run() {
        StatusUtils instance = StatusUtils.instance;
        // Example: size 0 shows "Videos Not Found!", while size 2 hides the text and blanks it, so
        // the hidden view keeps no old message.
        if (StatusUtils.videoList.size() <= 0) {
            TextView emptyText = TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setVisibility(View.VISIBLE);
            emptyText = (TextView) TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setText("Videos Not Found!");
        } else {
            TextView emptyText = TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setVisibility(View.GONE);
            emptyText = (TextView) TabViews.emptyText;
            Intrinsics.checkNotNull(emptyText);
              emptyText.setText("");
        }

    }
}
