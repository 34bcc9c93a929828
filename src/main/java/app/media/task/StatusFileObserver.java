/*
 * Watches one folder for created files and hands each created file that still exists when its
 * event arrives to a StatusCallback. The constructor fixes the folder and the callback, and
 * startWatching and stopWatching turn event delivery on and off and log the change.
 */
package app.media.task;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;

public final   class StatusFileObserver  extends FileObserver {

   
    public final File directory;
    /**
     * This is invoked from onEvent on the thread that FileObserver uses to deliver events, not on
     * the main thread.
     */
    public final  StatusCallback callback;

    public StatusFileObserver(File directory, StatusCallback callback) {
        // Watches directory, the status folder; reported names are resolved against it too
        super(directory.getPath(), FileObserver.CREATE);
        this.directory = directory;
        this.callback = callback;
    }


    /**
     * param is not read; only the reported name decides what happens.
     */
    public void onEvent(int param, String fileName) {
        File[] addedFiles;
        int length;
        int matched;

        // A null name skips both blocks, so no callback fires.
        if (fileName!=null && fileName.endsWith(".jpg")) {
            boolean loop = false;

            // The folder is listed again to confirm the file exists; if the file was removed in
            // between, or listFiles returns null, loop stays false and nothing is reported.
            addedFiles =  this.directory.listFiles();
            if (addedFiles != null) {
                length = addedFiles.length;

                for (int i = 0; i < length; ++i) {
                    File file = addedFiles[i];
                    // The name match is exact and case-sensitive, and the loop stops at the first
                    // hit.
                    loop = file.getName().equals(fileName);
                    if (loop) {
                        break;
                    }
                }
            }
            matched = loop ? 1 : 0;

            if (matched != 0) {
                // Example: creating "a.jpg" in the folder passes the check, and the callback
                // receives directory/a.jpg.
                File file = (File) (new File(this.directory, fileName));
                this.callback.onStatusFile(file);
            }
        }
    
        Log.d("Tag" , "onEvent Before");
        // Same lookup as above, for the other names, so each file is reported once.
        if(fileName != null && !fileName.endsWith(".jpg")){
              boolean loop = false;

            addedFiles =  this.directory.listFiles();
            if (addedFiles != null) {
                length = addedFiles.length;

                for (int i = 0; i < length; ++i) {
                    File file = addedFiles[i];
                    loop = file.getName().equals(fileName);
                    if (loop) {
                        break;
                    }
                }
            }
            matched = loop ? 1 : 0;

            // Example: "b.mp4" or "note.txt" takes this branch and is reported the same way as a
            // .jpg name.
            if(matched != 0){
                File file = (File) (new File(this.directory, fileName));
                 Log.d("Tag" , "onEvent inline");
                this.callback.onStatusFile(file);
            }
        }

    }


    /**
     * This must be called before onEvent can fire; the log records the watched path.
     */
    public void startWatching() {
        super.startWatching();
        Log.d("Tag" , "Started watching " + directory.getAbsolutePath() + " for new status downloads");
    }

    public void stopWatching() {
        super.stopWatching();
        Log.d("Tag" , "Stopped watching " + directory.getAbsolutePath() + " for new status downloads");
    }

    /**
     * onStatusFile receives a File built from the watched folder and the reported name.
     */
    public interface StatusCallback {
        public abstract void  onStatusFile(File file) ;
    }
}
