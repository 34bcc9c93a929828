package app.media.task;

import app.media.model.MediaFile;
import app.ui.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists AppState.selectedFile and keeps only .mp4 entries in StatusUtils.videoFiles;
 * AppState.selectedFile must be set.
 */
public final class VideoScanner implements Runnable {
    public static final VideoScanner instance = new VideoScanner();

    public void run() {
        StatusUtils instance = StatusUtils.instance;
        File selectedFile = AppState.selectedFile;
        Intrinsics.checkNotNull(selectedFile);
        File[] files = selectedFile.listFiles();
        // A new list, so an empty or unreadable folder leaves no stale entries and the list the
        // shown adapter holds changes only on the main thread.
        StatusUtils.videoFiles = new ArrayList<>();
       // A folder with files but no .mp4 still goes to VideoListUpdater, which then shows the
       // not-found text.
       if (files != null && files.length != 0) {
            Iterator iterator = ArrayIteratorKt.iterator(files);

            while(iterator.hasNext()) { 
                File file = (File)iterator.next();
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "file.name");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                MediaFile media_file = new MediaFile(file, name, absolutePath);
                if (media_file.isMp4) {
                    StatusUtils.videoFiles.add( media_file);
                }
            }

            StatusUtils.videoHandler.post(VideoListUpdater.instance);
        } else {
            StatusUtils.videoHandler.post(VideoNotFoundWithProgress.instance);
        }
    }
}
