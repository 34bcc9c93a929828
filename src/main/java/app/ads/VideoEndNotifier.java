/*
 * Writes a video-finished status line to AdLogger when ad playback ends, then runs the base class
 * handler.
 */
package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.VideoController;

final public class VideoEndNotifier extends VideoController.VideoLifecycleCallbacks {

    @Override
    @SuppressLint("SetTextI18n")
    public void onVideoEnd() {
        AdLogger.log("Video status: Video playback has ended.");
        super.onVideoEnd();
    }
}
