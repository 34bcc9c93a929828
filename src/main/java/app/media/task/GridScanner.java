/*
 * Lists StatusState.statusDir and keeps the .jpg and .mp4 entries, in sorted order, in a fresh
 * StatusState.statuses. It then posts GridUpdater to StatusState.handler, or GridLoadingHider when
 * the folder has no entries or cannot be listed.
 */
package app.media.task;

import app.media.fragments.StatusState;
import app.media.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

 public final class GridScanner implements Runnable {
    public static final GridScanner instance = new GridScanner();

    public void run() {
        
        File[] files;
        StatusUtils instance = StatusUtils.instance;
        // listFiles returns null when the path is not a readable directory; the else branch below
        // treats that like an empty folder.
        files = ( ((File) StatusState.statusDir).listFiles());
        // A new list before the empty check, so a missing or empty folder leaves no stale entries.
        StatusState.statuses = new ArrayList<>();
        if (files != null && files.length != 0) {
            // File.compareTo compares pathnames, so "b.mp4", "a.jpg" and "c.png" sort to a.jpg,
            // b.mp4, c.png, and the grid follows that order.
            Arrays.sort(files);
            Iterator iterator = ArrayIteratorKt.iterator(files);

            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                MediaFile media_file = new MediaFile(file, name, absolutePath);

                // The two checks cannot both hold, because a name cannot end in both ".jpg" and
                // ".mp4", so each file is added at most once; with the example above, statuses
                // becomes [a.jpg, b.mp4] and c.png is dropped.
                if (media_file.isMp4 != true && media_file.title.endsWith(".jpg")) {
                    StatusState.statuses.add(media_file);
                }

                if (media_file.isMp4) {
                    StatusState.statuses.add(media_file);
                }
            }

            // This is posted even when no entry matched; GridUpdater then shows the empty message
            // for the empty list.
            StatusState.handler.post(GridUpdater.instance);
        } else {
            StatusState.handler.post(GridLoadingHider.instance);
        }
    }
}
