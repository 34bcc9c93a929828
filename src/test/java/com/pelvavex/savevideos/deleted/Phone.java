/*
 * Test fixtures that give Robolectric a phone's storage and replay a user's first steps.
 * mountStorage registers an empty primary volume, and grantedTree adds tree serving plus the
 * stored media grant that MainActivity accepts. openMain launches splash then main and uses
 * waitFor to wait for both lists. waitFor alternates real sleeps with virtual looper time, because
 * the lists load on background threads that post back to the main looper. Storage must be mounted
 * and granted before openMain, or MainActivity stops at its prompt or picker.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a phone has and Robolectric's host lacks, and the user's first steps on it. */
public final class Phone {
    /**
     * The primary Android/media tree, the only tree MainActivity accepts, stored verbatim as
     * "folder_uri".
     */
    static final String MEDIA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";

    private Phone() {
    }

    /** Mounts one primary shared-storage volume and returns its root, empty. */
    public static File mountStorage() {
        File root = ShadowEnvironment.addExternalDir("emulated/0");
        // Registering the directory as a primary, emulated, mounted volume makes StorageManager
        // list it as a phone's internal storage would.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("primary", root, "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true).setIsEmulated(true).build());
        try {
            FileUtils.cleanDirectory(root); // the folder outlives the test that made it
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
        return root;
    }

    /** Android 11+: the volume served as the documents tree, with Android/media granted. */
    static File grantedTree() {
        File root = mountStorage();
        StatusTree.serve(root);
        grantMediaFolder();
        return root;
    }

    /** The folder the user granted on an earlier start, as MainActivity stores it. */
    static void grantMediaFolder() {
        Context app = RuntimeEnvironment.getApplication();
        // Both flags are required, since a read-only grant sends MainActivity back to the picker.
        app.getContentResolver().takePersistableUriPermission(Uri.parse(MEDIA_TREE),
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        app.getSharedPreferences("com.device.myapplication.prefs", Context.MODE_PRIVATE).edit()
                .putString("folder_uri", MEDIA_TREE).commit();
    }

    /** Makes dir hold exactly the named (tiny) files. */
    static File files(File dir, String... names) throws IOException {
        // Deleting first drops files left by earlier calls, and each named file then gets three
        // bytes.
        FileUtils.deleteDirectory(dir);
        dir.mkdirs();
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), new byte[]{1, 2, 3});
        }
        return dir;
    }

    /** Starts the app as the launcher does, follows the splash into MainActivity, waits for both lists' first load. */
    static MainActivity openMain() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Both the image and the video tab must finish their first load.
        waitFor(() -> loaded(main, R.id.recyclerViewImage, R.id.messageTextImage) && loaded(main, R.id.recyclerViewVideo, R.id.messageTextVideo));
        return main;
    }

    /** The first load of a tab has ended (on Android 10 a missing folder sets no list). */
    private static boolean loaded(Activity main, int list, int text) {
        // A tab counts as loaded once its list has an adapter. On SDK 29 or lower, a visible
        // message text also counts, because a missing folder sets no adapter there.
        return ((RecyclerView) main.findViewById(list)).getAdapter() != null
                || Build.VERSION.SDK_INT <= 29 && main.findViewById(text).getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper while the app's background work posts back, until done holds. */
    static void waitFor(BooleanSupplier done) {
        // Runs at most 300 rounds, each a 10 ms real sleep so background threads progress, then 50
        // ms of virtual time to run what they posted. That bounds the wait near 3 s of real time,
        // after which the final assertion fails the test.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early exit.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }
}
