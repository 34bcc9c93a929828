package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.pelvavex.savevideos.deleted.services.BackgroundService;
import com.pelvavex.savevideos.deleted.services.StartupReceiver;
import com.pelvavex.savevideos.deleted.workers.AppUpdateWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;

import adjust.log.ConsoleLogger;
import app.media.task.StatusStorage;

@RunWith(RobolectricTestRunner.class)
public class WatcherAndWorkerTest {

    @Test
    public void bootStartsWatcherThatReportsNewStatus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File statuses = StatusStorage.waStatusDir;
        assertTrue(statuses.isDirectory() || statuses.mkdirs());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());

        // below Android 10 too, the watcher watches the status folder
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        BackgroundService service = Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1).get();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Status", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        File status = new File(statuses, "new-status.jpg");
        assertTrue(status.createNewFile());
        String expected = "Load File URi:  " + status.getPath();
        long deadline = System.currentTimeMillis() + 10_000;
        while (ShadowLog.getLogsForTag("Tag").stream().noneMatch(l -> l.msg.equals(expected))
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        assertEquals(1, ShadowLog.getLogsForTag("Tag").stream().filter(l -> l.msg.equals(expected)).count());
        status.delete();

        // from the background, Android 8+ lets the receiver start only a foreground service
        ContextWrapper background = new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }
        };
        new StartupReceiver().onReceive(background, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void updateWorkerSucceeds() throws Exception {
        // Built and started as WorkManager's WorkerWrapper does; its database needs SQLite natives Robolectric lacks on Linux Arm
        Executor inline = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, inline, new WorkManagerTaskExecutor(inline),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), AppUpdateWorker.class.getName(), params);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
    }

    @Test
    public void consoleLoggerLogsAtItsLevel() {
        ConsoleLogger logger = new ConsoleLogger();
        logger.level = Log.ERROR;
        logger.warn("dropped %d", 1);
        logger.error("kept %d", 2);
        logger.level = Log.WARN;
        logger.warn("warned %s", "x");
        logger.warn("bad %d", "text");
        logger.suppressed = true;
        logger.error("silent");
        assertEquals("kept 2|warned x|Error formating log message: bad %d, with params: [text]",
                String.join("|", ShadowLog.getLogsForTag("Adjust").stream().map(l -> l.msg).toArray(String[]::new)));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("Adjust").get(2).type);
    }
}
