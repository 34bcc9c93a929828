/*
 * Checks what MainActivity's three grids list and when they change, on the Android 11+
 * granted-tree path and the Android 10 file path. It also covers the app-choice dialog and the
 * options menu. swipe waits until a grid's adapter object is replaced. pull followed by
 * untilPosted waits on a scan's static lists without running the main looper, proving the grids
 * keep their old cells until the result is posted. names reads each adapter's own list and
 * cross-checks it against the laid-out child count. The default preferences flags and
 * AppState.lastDirectory record which app's folder is chosen.
 */
package com.pelvavex.savevideos.deleted;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Tasks;
import com.pelvavex.savevideos.deleted.Models.ImageVideoUriModel;
import com.pelvavex.savevideos.deleted.activities.Contact;
import com.pelvavex.savevideos.deleted.activities.DirectChatActivity;
import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SettingsActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.ReviewResultLogger;
import app.media.fragments.StatusState;
import app.media.model.MediaFile;
import app.media.task.StatusStorage;
import app.media.task.StatusUtils;
import app.status.adapter.ImageListAdapter;
import app.status.adapter.ImageStatusAdapter;
import app.status.adapter.MediaListAdapter;
import app.status.adapter.VideoListAdapter;
import app.status.adapter.VideoStatusAdapter;
import app.ui.AppState;

@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {
    /**
     * Status folder of the default app, relative to the granted tree. Other apps' folders are
     * written out in the tests that use them.
     */
    static final String WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /** Android 10: storage permissions held, statuses read as files. */
    static void android10() {
        // SDK_INT 29 selects the file path, which needs both storage permissions.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    static RecyclerView.Adapter<?> adapter(Activity main, int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter();
    }

    static SwipeRefreshLayout pull(Activity main, int layout) {
        SwipeRefreshLayout swipe = main.findViewById(layout);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        return swipe;
    }

    /** Swipes the tab's list down, as a user pulls to refresh, and waits for the reload. */
    static void swipe(Activity main, int layout, int list) {
        Object before = adapter(main, list);
        SwipeRefreshLayout swipe = pull(main, layout);
        // A reload shows up as the grid getting a new adapter instance; after that the spinner
        // must be stopped.
        Phone.waitFor(() -> adapter(main, list) != before);
        assertFalse(swipe.isRefreshing());
    }

    /** The file names the list shows, in its order (sorted when sort is set). */
    static List<String> names(Activity main, int list, boolean sort) {
        RecyclerView.Adapter<?> a = adapter(main, list);
        // Each adapter keeps its items in a differently named list. The last branch casts, so an
        // adapter of any other type throws ClassCastException.
        List<?> items = a instanceof ImageStatusAdapter ? ((ImageStatusAdapter) a).imageList
                : a instanceof VideoStatusAdapter ? ((VideoStatusAdapter) a).videoList
                : a instanceof ImageListAdapter ? ((ImageListAdapter) a).imageList
                : a instanceof VideoListAdapter ? ((VideoListAdapter) a).videoList
                : ((MediaListAdapter) a).mediaList;
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // MediaFile items give their title. Uri items give the last segment of their full path
            // as a file name: an id ending in "/.Statuses/a.jpg" yields "a.jpg".
            names.add(item instanceof MediaFile ? ((MediaFile) item).title
                    : new File(((ImageVideoUriModel) item).getFull_path().getLastPathSegment()).getName());
        }
        // Every item must be laid out as a child, so this holds only while the grid fits all its
        // items on screen.
        assertEquals(names.size(), ((RecyclerView) main.findViewById(list)).getChildCount());
        if (sort) {
            // Sorting removes scan order from the check. The Saved tab passes false because its
            // order is asserted.
            Collections.sort(names);
        }
        return names;
    }

    /** The names each grid shows. */
    static List<List<String>> shown(Activity main, int... lists) {
        List<List<String>> shown = new ArrayList<>();
        for (int list : lists) {
            shown.add(names(main, list, true));
        }
        return shown;
    }

    /** Waits, with the main looper stopped, until the rescans are done: the grids still show what they showed. */
    static void untilPosted(Activity main, List<List<String>> shown, BooleanSupplier scanned, int... lists) throws InterruptedException {
        // Polls up to 300 times at 10 ms, about 3 s of wall time, without running the main looper,
        // so nothing the scan posts has been applied yet.
        for (int i = 0; i < 300 && !scanned.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(scanned.getAsBoolean());
        // The grids must still match the snapshot taken before the pull.
        assertEquals(shown, shown(main, lists));
    }

    /** Pulls both status tabs, and checks them as untilPosted does. */
    static void pullStatuses(Activity main, BooleanSupplier scanned) throws InterruptedException {
        // The snapshot is taken before the pulls, so untilPosted can compare against the
        // pre-refresh grids.
        List<List<String>> shown = shown(main, R.id.recyclerViewImage, R.id.recyclerViewVideo);
        pull(main, R.id.swipeRefreshLayoutWA);
        pull(main, R.id.swipeRefreshLayoutWAV);
        untilPosted(main, shown, scanned, R.id.recyclerViewImage, R.id.recyclerViewVideo);
    }

    /** The length of the entrance animation of the list's first item. */
    static long entrance(Activity main, int list) {
        // Reads the first child's ViewPropertyAnimator duration; the tests expect 1000 ms.
        return ((RecyclerView) main.findViewById(list)).getChildAt(0).animate().getDuration();
    }

    /** The message the tab shows, or null when hidden. */
    static String message(Activity main, int id) {
        TextView text = main.findViewById(id);
        // Anything not VISIBLE counts as hidden, so both INVISIBLE and GONE give null.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    static SharedPreferences flags() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void assertOnly(String app, String flag) {
        assertEquals(app, AppState.lastDirectory);
        for (String f : asList("whatsapp", "bwhatsapp", "gbwhatsapp")) {
            // Only the chosen flag may be true. The default passed to getBoolean is the opposite
            // of the expected value, so an absent key fails. For example, with the third flag
            // chosen, "whatsapp" must be stored as false.
            assertEquals(f, f.equals(flag), flags().getBoolean(f, !f.equals(flag)));
        }
    }

    @Test
    public void android11ListsJpgAndMp4StatusesOfTheGrantedTree() throws Exception {
        // The folder holds only a txt file, so both grids start empty and show their message.
        File dir = Phone.files(new File(Phone.grantedTree(), WA), "d.txt");
        MainActivity main = Phone.openMain();
        assertEquals("No Status Saved!", message(main, R.id.messageTextImage));
        assertEquals("No Status Saved!", message(main, R.id.messageTextVideo));

        // Extensions are matched case-sensitively: e.JPG, f.MP4 and d.txt are all left out.
        Phone.files(dir, "b.jpg", "a.jpg", "c.mp4", "d.txt", "e.JPG", "f.MP4");
        swipe(main, R.id.swipeRefreshLayoutWA, R.id.recyclerViewImage);
        swipe(main, R.id.swipeRefreshLayoutWAV, R.id.recyclerViewVideo);
        assertEquals(asList("a.jpg", "b.jpg"), names(main, R.id.recyclerViewImage, true));
        assertEquals(asList("c.mp4"), names(main, R.id.recyclerViewVideo, true));
        // The image grid lays out three columns.
        assertEquals(3, ((GridLayoutManager) ((RecyclerView) main.findViewById(R.id.recyclerViewImage)).getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, main.findViewById(R.id.progressBarImage).getVisibility());
        assertNull(message(main, R.id.messageTextImage));
        assertNull(message(main, R.id.messageTextVideo));
        assertEquals(1000, entrance(main, R.id.recyclerViewImage));
        assertEquals(1000, entrance(main, R.id.recyclerViewVideo));

        // emptied: the grids keep their cells until the reload's result reaches the main thread
        FileUtils.cleanDirectory(dir);
        // Waits on StatusUtils' static image and video lists emptying while the grids still show
        // their old cells.
        pullStatuses(main, () -> StatusUtils.imageList.isEmpty() && StatusUtils.videoList.isEmpty());
        Phone.waitFor(() -> adapter(main, R.id.recyclerViewImage).getItemCount() == 0 && adapter(main, R.id.recyclerViewVideo).getItemCount() == 0);
        assertEquals("No Status Saved!", message(main, R.id.messageTextImage));

        // With the folder gone, the message switches from the empty-folder text to the not-found
        // text.
        FileUtils.deleteDirectory(dir);
        swipe(main, R.id.swipeRefreshLayoutWA, R.id.recyclerViewImage);
        swipe(main, R.id.swipeRefreshLayoutWAV, R.id.recyclerViewVideo);
        assertEquals("WhatsApp folder not found!", message(main, R.id.messageTextImage));
        assertEquals("WhatsApp folder not found!", message(main, R.id.messageTextVideo));
    }

    @Test
    public void android10ListsJpgAndMp4FilesOfTheStatusesFolder() throws Exception {
        android10();
        // Only waAndroid11Dir is left, and the app reads that folder instead.
        FileUtils.deleteDirectory(StatusStorage.waStatusDir);
        File dir = Phone.files(StatusStorage.waAndroid11Dir, "d.txt");
        MainActivity main = Phone.openMain();
        // On this path an empty folder shows a separate not-found text per tab.
        assertEquals("Images Not Found!", message(main, R.id.messageTextImage));
        assertEquals("Videos Not Found!", message(main, R.id.messageTextVideo));

        Phone.files(dir, "b.jpg", "a.jpg", "c.mp4", "d.txt", "e.JPG", "f.MP4");
        swipe(main, R.id.swipeRefreshLayoutWA, R.id.recyclerViewImage);
        swipe(main, R.id.swipeRefreshLayoutWAV, R.id.recyclerViewVideo);
        assertEquals(asList("a.jpg", "b.jpg"), names(main, R.id.recyclerViewImage, true));
        assertEquals(asList("c.mp4"), names(main, R.id.recyclerViewVideo, true));
        assertNull(message(main, R.id.messageTextImage));
        assertNull(message(main, R.id.messageTextVideo));
        assertEquals(1000, entrance(main, R.id.recyclerViewImage));
        assertEquals(1000, entrance(main, R.id.recyclerViewVideo));

        // the statuses expire: the grids keep their cells until the rescan's result reaches the
        // main thread, then an empty folder shows its message and no cells
        FileUtils.cleanDirectory(dir);
        // On the file path the scan results land in imageFiles and videoFiles.
        pullStatuses(main, () -> StatusUtils.imageFiles.isEmpty() && StatusUtils.videoFiles.isEmpty());
        Phone.waitFor(() -> message(main, R.id.messageTextImage) != null && message(main, R.id.messageTextVideo) != null);
        assertEquals("Images Not Found!", message(main, R.id.messageTextImage));
        assertEquals("Videos Not Found!", message(main, R.id.messageTextVideo));
        assertTrue(names(main, R.id.recyclerViewImage, true).isEmpty());
        assertTrue(names(main, R.id.recyclerViewVideo, true).isEmpty());

        FileUtils.deleteDirectory(dir);
        // For a missing folder a single idle after the pulls is enough, with no waiting, to show
        // the does-not-exist message.
        pull(main, R.id.swipeRefreshLayoutWA);
        pull(main, R.id.swipeRefreshLayoutWAV);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Directory Does Not Exist.", message(main, R.id.messageTextImage));
        assertEquals("Directory Does Not Exist.", message(main, R.id.messageTextVideo));
        assertTrue(names(main, R.id.recyclerViewImage, true).isEmpty());
        assertTrue(names(main, R.id.recyclerViewVideo, true).isEmpty());
    }

    @Test
    public void savedTabListsSavedJpgAndMp4AndRescansAfterASave() throws Exception {
        android10();
        // Of b.jpg, a.mp4, c.png and d.JPG, only the lowercase jpg and mp4 files are listed.
        File saved = Phone.files(new File(Environment.getExternalStorageDirectory(), "WhatsAppStatusSaver"), "b.jpg", "a.mp4", "c.png", "d.JPG");
        MainActivity main = Phone.openMain();
        Phone.waitFor(() -> adapter(main, R.id.recyclerViewSaved) != null && adapter(main, R.id.recyclerViewSaved).getItemCount() > 0);
        // Passed unsorted, so the grid's own order is checked; each asserted order is ascending by
        // name.
        assertEquals(asList("a.mp4", "b.jpg"), names(main, R.id.recyclerViewSaved, false));
        assertNull(message(main, R.id.messageTextSaved));

        new File(saved, "0.jpg").createNewFile();
        RecyclerView.Adapter<?> before = adapter(main, R.id.recyclerViewSaved);
        // The rescan hook called after a save; it replaces the Saved adapter.
        StatusUtils.updateStatusView();
        Phone.waitFor(() -> adapter(main, R.id.recyclerViewSaved) != before);
        assertEquals(asList("0.jpg", "a.mp4", "b.jpg"), names(main, R.id.recyclerViewSaved, false));

        new File(saved, "e.mp4").createNewFile();
        swipe(main, R.id.swipeRefreshLayoutWASaved, R.id.recyclerViewSaved);
        assertEquals(asList("0.jpg", "a.mp4", "b.jpg", "e.mp4"), names(main, R.id.recyclerViewSaved, false));
        assertEquals(1000, entrance(main, R.id.recyclerViewSaved));

        // emptied, as after deleting the last saved file: the cells stay until the rescan's result
        // reaches the main thread, then the message and no cells
        List<List<String>> shown = shown(main, R.id.recyclerViewSaved);
        Phone.files(saved);
        pull(main, R.id.swipeRefreshLayoutWASaved);
        // StatusState.statuses is the saved scan's list, and it empties before the grid is
        // updated.
        untilPosted(main, shown, () -> StatusState.statuses.isEmpty(), R.id.recyclerViewSaved);
        Phone.waitFor(() -> message(main, R.id.messageTextSaved) != null);
        assertEquals("No Status Saved!", message(main, R.id.messageTextSaved));
        assertTrue(names(main, R.id.recyclerViewSaved, false).isEmpty());

        // as on a save before the Saved page was first created
        StatusState.recyclerView = null;
        Phone.files(saved, "f.jpg");
        StatusUtils.updateStatusView();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatusState.statuses.isEmpty());
    }

    @Test
    public void storedFlagsPickOneAppAndAnAppWithoutFolderShowsNoStatuses() throws IOException {
        // Only the third app's folder exists, and the first app's flag is stored as false.
        Phone.files(new File(Phone.grantedTree(), "Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"), "g.jpg", "g.mp4");
        flags().edit().putBoolean("whatsapp", false).commit();
        MainActivity main = Phone.openMain();
        assertOnly("com.gbwhatsapp", "gbwhatsapp");
        assertEquals(asList("g.jpg"), names(main, R.id.recyclerViewImage, true));

        // On tab 0 the dialog preselects item 2; picking item 0 switches to the first app, whose
        // folder is absent, so both grids empty.
        choose(main, 0, 2, 0);
        assertOnly("com.whatsapp", "whatsapp");
        assertEquals("WhatsApp folder not found!", message(main, R.id.messageTextImage));
        assertEquals(asList(), names(main, R.id.recyclerViewImage, true));
        assertEquals(asList(), names(main, R.id.recyclerViewVideo, true));
    }

    /** Opens the app-choice dialog from the given tab, checks its preselection and picks an app. */
    static void choose(MainActivity main, int tab, int checked, int choice) {
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(tab, false);
        // Lets the tab switch finish before the menu is opened.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapters are noted before the pick; the choice counts as applied once both grids
        // have new adapters.
        Object images = adapter(main, R.id.recyclerViewImage);
        Object videos = adapter(main, R.id.recyclerViewVideo);
        assertTrue(shadowOf(main).clickMenuItem(R.id.select_whatsApp_type));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog preselects the current choice.
        assertEquals(checked, dialog.getListView().getCheckedItemPosition());
        assertEquals(1000, dialog.getListView().animate().getDuration());
        shadowOf(dialog).clickOnItem(choice);
        Phone.waitFor(() -> adapter(main, R.id.recyclerViewImage) != images && adapter(main, R.id.recyclerViewVideo) != videos);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosingAnotherAppStoresItAndReloadsImagesAndVideos() throws IOException {
        File root = Phone.grantedTree();
        // Each app's folder holds different files, so every choice can be recognised by what the
        // grids list.
        Phone.files(new File(root, WA), "w.jpg");
        Phone.files(new File(root, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"), "b.jpg", "b.mp4");
        Phone.files(new File(root, "Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"), "g.mp4");
        MainActivity main = Phone.openMain();

        choose(main, 0, 0, 1);
        assertOnly("com.whatsapp.w4b", "bwhatsapp");
        assertEquals(asList("b.jpg"), names(main, R.id.recyclerViewImage, true));
        assertEquals(asList("b.mp4"), names(main, R.id.recyclerViewVideo, true));

        // The dialog also opens from the video tab, preselecting the current choice, item 1.
        choose(main, 1, 1, 2);
        assertOnly("com.gbwhatsapp", "gbwhatsapp");
        assertEquals(asList(), names(main, R.id.recyclerViewImage, true));
        assertEquals(asList("g.mp4"), names(main, R.id.recyclerViewVideo, true));
    }

    @Test
    public void tabMenuOnEachTab() throws IOException {
        Phone.grantedTree();
        MainActivity main = Phone.openMain();
        // The empty loop drains the intents started during launch, so each getNextStartedActivity
        // below belongs to a menu item.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests are not the menu's
        }
        for (int tab = 0; tab < 3; tab++) {
            ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(tab, false);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLog.clear();
            assertTrue(shadowOf(main).clickMenuItem(R.id._rateUs));
            shadowOf(Looper.getMainLooper()).idle();
            // Rate us fails here and logs "appRateUp Error" under the tag "Tag".
            assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.startsWith("appRateUp Error")));

            shadowOf(main).clickMenuItem(R.id._shareApp);
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text ends with the store link for this package.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));

            shadowOf(main).clickMenuItem(R.id._help);
            AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(help.isShowing());
            // Clicking the help image dismisses the dialog.
            help.findViewById(R.id.helpImag).performClick();
            assertFalse(help.isShowing());

            ShadowToast.reset();
            shadowOf(main).clickMenuItem(R.id._oWA);
            // When the app is not installed, the open-app item shows a toast instead of starting
            // anything.
            assertEquals("This WhatsApp type is not installed.", ShadowToast.getTextOfLatestToast());

            // Each of these three items starts its own activity, on every tab.
            for (Object[] item : new Object[][]{{R.id._DR, DirectChatActivity.class}, {R.id._about, Contact.class}, {R.id._Setting, SettingsActivity.class}}) {
                assertTrue(shadowOf(main).clickMenuItem((Integer) item[0]));
                assertEquals(((Class<?>) item[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // a review flow that fails, as with no network, is skipped by its logger
        ReviewResultLogger.INSTANCE.onComplete(Tasks.forException(new IllegalStateException("no network")));
        // Registering a launcher activity for the package lets the open-app item resolve and start
        // it.
        ComponentName home = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(home, launcher);
        shadowOf(main).clickMenuItem(R.id._oWA);
        assertEquals(home, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
