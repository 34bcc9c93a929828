package com.pelvavex.savevideos.deleted.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class StartupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts the service on any broadcast, since the intent action is never checked.
        context.startService(new Intent(context, BackgroundService.class));
    }
}
