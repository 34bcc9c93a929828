/*
 * Asks the platform media scanner to index one path. The constructor connects, the connected
 * callback requests a scan of the file's absolute path, and the completion callback disconnects.
 */
package app.media.task;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public final File file;
    public final MediaScannerConnection connection;

    public MediaScanner(Context context, File mFile) {
        this.file = mFile;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }


    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the path.
        this.connection.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
    }

}
