/*
 * Shows "Videos Not Found!" in the TabViews empty-state text and leaves the list and spinner
 * unchanged; TabViews.emptyText must be set, or checkNotNull throws.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.TabViews;

import kotlin.jvm.internal.Intrinsics;

 public final class VideoNotFoundShower implements Runnable {
    public static final VideoNotFoundShower instance = new VideoNotFoundShower();

    public final void run() {
        TextView emptyText = TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) TabViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
          emptyText.setText("Videos Not Found!");
    }
}
