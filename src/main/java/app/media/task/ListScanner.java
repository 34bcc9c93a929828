package app.media.task;

import app.media.model.MediaFile;
import app.ui.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

 /**
  * Image counterpart of VideoScanner: keeps only lowercase ".jpg" entries, and they go into
  * StatusUtils.imageFiles.
  */
 public final class ListScanner implements Runnable {
    public static final ListScanner instance = new ListScanner();

    public void run() {
        File[] files;
        StatusUtils instance = StatusUtils.instance;

        File selectedFile = AppState.selectedFile;
        Intrinsics.checkNotNull(selectedFile);
        files = selectedFile.listFiles();
        // A new list, so an empty or unreadable folder leaves no stale entries and the list the
        // shown adapter holds changes only on the main thread.
        StatusUtils.imageFiles = new ArrayList<>();
        // With any files present, ListUpdater runs even if none match; it then shows the not-found
        // text.
        if (files != null && files.length != 0) {
            Iterator iterator = ArrayIteratorKt.iterator(files);

            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                MediaFile media_file = new MediaFile(file, name, absolutePath);
                if (media_file.isMp4 != true && media_file.title.endsWith(".jpg")) {
                    StatusUtils.imageFiles.add( media_file);
                }
            }

            StatusUtils.imageHandler.post(ListUpdater.instance);
        } else {
            StatusUtils.imageHandler.post(ListNotFoundWithProgress.instance);
        }
    }
}
