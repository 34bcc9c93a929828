/*
 * Logs a status line when an ad's video finishes playing, then defers to the base lifecycle
 * handler.
 */
package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.VideoController;

final public class VideoEndLogger extends VideoController.VideoLifecycleCallbacks {

    @Override
    @SuppressLint("SetTextI18n")
    public void onVideoEnd() {
        AdLogger.log("Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
