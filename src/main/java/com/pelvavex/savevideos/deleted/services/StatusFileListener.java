/*
 * Receives each status file reported by the observer and only logs its path at debug level.
 */
package com.pelvavex.savevideos.deleted.services;

import android.util.Log;

import app.media.task.StatusFileObserver;

import java.io.File;

public final class StatusFileListener implements StatusFileObserver.StatusCallback {
    @Override
    public void onStatusFile(File file) {
        Log.d("Tag",String.valueOf("Load File URi:  " + file.getPath()));
    }
}
