package com.pelvavex.savevideos.deleted.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class StartupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts the service on any broadcast, since the intent action is never checked. It is
        // started as a foreground service, which Android 8+ allows from the background.
        ContextCompat.startForegroundService(context, new Intent(context, BackgroundService.class));
    }
}
