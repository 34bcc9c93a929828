/*
 * Shows "Images Not Found!" in the StatusViews empty-state text and leaves the list and progress
 * bar unchanged; StatusViews.emptyText must be set, or checkNotNull throws.
 */
package app.media.task;

import android.view.View;
import android.widget.TextView;

import app.media.fragments.StatusViews;

import kotlin.jvm.internal.Intrinsics;

 public final class ListNotFoundShower implements Runnable {
    public static final ListNotFoundShower instance = new ListNotFoundShower();

    public final void run() {
        TextView emptyText = StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
         emptyText.setVisibility(View.VISIBLE);
        emptyText = (TextView) StatusViews.emptyText;
        Intrinsics.checkNotNull(emptyText);
          emptyText.setText("Images Not Found!");
    }
}
