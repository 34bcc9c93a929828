package com.pelvavex.savevideos.deleted.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.media.task.NotificationHelper;
import app.media.task.StatusFileObserver;
import app.media.task.StatusStorage;

import java.io.File;

/**
 * Runs as a sticky foreground service that watches the status directory and logs each file the
 * observer reports.
 */
public class BackgroundService extends Service {
    // Held so the observer is not collected, which would end the watching.
    private StatusFileObserver observer;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("Tag", "onStartCommand");
        // Every version watches the status folder's file path; the fixed fallback below is used
        // only if that is unset.
        File statusDir = StatusStorage.waStatusDir;
        if (statusDir == null) {
            statusDir = new File("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses");
        }
        StatusFileListener listener = new StatusFileListener();
        // A repeated start replaces the observer of the earlier one, which stops watching.
        if (observer != null) observer.stopWatching();
        (observer = new StatusFileObserver(statusDir, listener)).startWatching();

        Notification notification = NotificationHelper.showNotification(this,"Status","Notify");
        // Promotes the service to the foreground with notification id 101; START_STICKY asks the
        // system to recreate the service after it is killed.
        startForeground(101,notification);
        return START_STICKY;
    }
}
