/*
 * Builds the status list from the files in StatusState.statusDir, then hands the result to the UI
 * by posting to StatusState.handler. Files are sorted by path name so the list order is stable.
 * They are filtered to videos and .jpg images and stored in StatusState.statuses. A missing,
 * unreadable or empty folder posts ShowEmptyStateRunnable instead.
 */
package app.media.fragments;

import app.media.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class LoadStatusFilesRunnable implements Runnable {
    public static final LoadStatusFilesRunnable INSTANCE = new LoadStatusFilesRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        File[] listFiles = StatusState.statusDir.listFiles();
        // A new list before the check, so a failed listing never leaves entries from an earlier run.
        StatusState.statuses = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, so both null and a
        // zero-length array fall through to the empty-state post.
        if (listFiles != null && (listFiles.length == 0) ^ true) {
            Arrays.sort(listFiles);
            Iterator iterator = Arrays.asList(listFiles).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                File file = (File) iterator.next();
                String name = file.getName();
                String absolutePath = file.getAbsolutePath();
                MediaFile Status = new MediaFile(file, name, absolutePath);
                // Images are kept only as .jpg; videos are always kept
                if (!Status.isMp4 && Status.title.endsWith(".jpg")) {
                    StatusState.statuses.add(Status);
                }
                if (Status.isMp4) {
                    StatusState.statuses.add(Status);
                }
            }
            // The list update runs on the handler's thread, and the return keeps the empty-state
            // runnable from also being posted.
            StatusState.handler.post(StatusListUpdater.INSTANCE);
            return;
        }
        StatusState.handler.post(ShowEmptyStateRunnable.INSTANCE);
    }
}
