/*
 * Drives MainActivity under Robolectric through long-press selection, the contextual action bar,
 * sharing, saving and deleting of statuses, on both the Android 10 file path and the Android 11+
 * granted-tree path. The static helpers build the status and save folders, launch the activity,
 * and call settle after every gesture so that background scans and posted work finish before
 * anything is asserted. The tests share static state: the adapters' static action modes,
 * AppState.files, AppState.viewPager and StatusStorage.savePath. A test that changes savePath puts
 * it back before its last steps. Shares are checked through shared, which consumes the next
 * started chooser intent and unwraps its ACTION_SEND_MULTIPLE payload.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;
import com.pelvavex.savevideos.deleted.activities.MainActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.media.task.StatusStorage;
import app.media.task.StatusUtils;
import app.status.adapter.ImageListAdapter;
import app.status.adapter.ImageStatusAdapter;
import app.status.adapter.MediaListAdapter;
import app.status.adapter.VideoListAdapter;
import app.status.adapter.VideoStatusAdapter;
import app.status.holder.VideoViewHolder;
import app.ui.AppState;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest {
    /**
     * Package name used to build the expected FileProvider authority in the Android 10 share test.
     */
    static final String PKG = "com.pelvavex.savevideos.deleted";
    /**
     * Path of the status folder relative to the granted tree. statusUri prefixes it with
     * "primary:" to form a document id.
     */
    static final String STATUSES_11 = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

    /**
     * Android 10: the status folder the app scans. StatusStorage fixes it under the storage root of
     * the first test that loads it, so that root is made this test's storage root too.
     */
    static File statuses29(String... names) throws IOException {
        // Forcing SDK_INT to 29 selects the Android 10 branch, where statuses are read as files.
        // The storage permissions are granted because that branch reads and writes external
        // storage directly.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Takes the root three parents above the statuses folder. This matches the FileProvider
        // Uris asserted later, which have exactly three folder segments between external_storage
        // and the file name.
        ShadowEnvironment.setExternalStorageDirectory(StatusStorage.waStatusDir.getParentFile().getParentFile().getParentFile().toPath());
        // the Android 11 folder, when present, is read instead
        FileUtils.deleteDirectory(StatusStorage.waAndroid11Dir);
        // Returns the folder, with the named files created in it.
        return Phone.files(StatusStorage.waStatusDir, names);
    }

    /** Android 10: the save folder MainActivity.onResume chooses. */
    static File saved29(String... names) throws IOException {
        // Resolved against the storage root that statuses29 sets, so statuses29 must run first.
        // Called with no names, it gives an empty Saved tab, as the save test's 0-item check
        // relies on.
        return Phone.files(new File(Environment.getExternalStorageDirectory(), "WhatsAppStatusSaver"), names);
    }

    /** Android 11+: statuses in the granted media tree. */
    static File statuses30(String... names) throws IOException {
        // Unlike statuses29, this sets no SDK_INT and grants no permission; only the files inside
        // the granted tree are prepared.
        return Phone.files(new File(Phone.grantedTree(), STATUSES_11), names);
    }

    /** The content Uri the app lists for an Android 11+ status. */
    static Uri statusUri(String name) {
        // Builds a tree document Uri from Phone.MEDIA_TREE and the id "primary:" + STATUSES_11 +
        // "/a.jpg", for example. This is the form the Android 11+ share test compares against the
        // streams the app sends.
        return DocumentsContract.buildDocumentUriUsingTree(Uri.parse(Phone.MEDIA_TREE), "primary:" + STATUSES_11 + "/" + name);
    }

    /**
     * Opens MainActivity and settles, so the first scans have filled the grids before the caller
     * reads them.
     */
    static MainActivity launch() throws InterruptedException {
        MainActivity main = Phone.openMain();
        settle();
        return main;
    }

    /** Lets the app's background scans and coroutines post back, and runs what they post. */
    static void settle() throws InterruptedException {
        // Ten rounds of a real 30 ms sleep followed by 200 ms of main-looper time: about 300 ms of
        // wall time and 2 s of looper time. Background threads get real time to post, and their
        // posts then run; a single idle would miss work posted after it.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Shows a tab of MainActivity and returns its grid. */
    static RecyclerView grid(MainActivity main, int tab) throws InterruptedException {
        // Switches tabs without smooth scrolling, then settles so that the tab's grid is laid out
        // before it is looked up.
        AppState.viewPager.setCurrentItem(tab, false);
        settle();
        // Maps tab index to grid: 0 images, 1 videos, 2 saved. Any other tab throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.recyclerViewImage, R.id.recyclerViewVideo, R.id.recyclerViewSaved};
        return main.findViewById(ids[tab]);
    }

    static VideoViewHolder cell(RecyclerView grid, int position) {
        // Every grid's cells are cast to VideoViewHolder, including the image and saved grids. A
        // position that is not laid out gives null, so callers only read on-screen cells.
        return (VideoViewHolder) grid.findViewHolderForAdapterPosition(position);
    }

    static boolean marked(VideoViewHolder cell) {
        // A cell counts as selected only when both the overlay and the check icon are visible;
        // either one alone reads as not selected.
        return cell.selectedOverlay.getVisibility() == View.VISIBLE && cell.selectedIcon.getVisibility() == View.VISIBLE;
    }

    static void longPress(VideoViewHolder cell) throws InterruptedException {
        // performLongClick returns true only when a long-click listener consumed the press, so
        // this fails if the thumbnail has no long-press handler.
        assertTrue(cell.thumbnail.performLongClick());
        settle();
    }

    static void menu(ActionMode mode, int id) throws InterruptedException {
        // Triggers the item through the mode's own menu, the same path a tap on the action bar
        // takes, then lets its work run.
        mode.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    static boolean modeShown(MainActivity main) {
        // The contextual bar counts as shown when the action_context_bar view is VISIBLE.
        return main.findViewById(R.id.action_context_bar).getVisibility() == View.VISIBLE;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static List<Uri> shared(Activity activity, String type) {
        // getNextStartedActivity removes the intent it returns, so each share has to be read
        // exactly once, in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // A null type skips the MIME check.
        if (type != null) {
            assertEquals(type, send.getType());
        }
        // Returns the streams in intent order. Callers compare them as sets where the order is not
        // fixed.
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void gridsShowThumbnailsPlayMarksAndATapOpensTheViewer() throws Exception {
        // Two images and one video are statuses, and one image and one video are saved, so the
        // image grid must hold only the two jpg files.
        statuses29("a.jpg", "b.jpg", "c.mp4");
        saved29("x.jpg", "y.mp4");
        MainActivity main = launch();

        RecyclerView images = grid(main, 0);
        assertEquals(2, images.getAdapter().getItemCount());
        // Thumbnails load off the main thread, so the test waits for the drawable instead of
        // checking it at once.
        Phone.waitFor(() -> cell(images, 1).thumbnail.getDrawable() != null);
        assertEquals(View.GONE, cell(images, 1).playIcon.getVisibility());
        cell(images, 1).thumbnail.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemsViewerActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the tapped position, and AppState.files holds the tapped grid's
        // files in the same order, so index 1 names the same file in both.
        assertEquals(1, open.getIntExtra("positionClicked", -1));
        assertEquals(((ImageListAdapter) images.getAdapter()).imageList.get(1).file, AppState.files.get(1));
        assertEquals(2, AppState.files.size());

        RecyclerView videos = grid(main, 1);
        assertEquals(View.VISIBLE, cell(videos, 0).playIcon.getVisibility());
        Phone.waitFor(() -> cell(videos, 0).thumbnail.getDrawable() != null);

        RecyclerView saved = grid(main, 2);
        // In the Saved grid, position 0 is x.jpg and position 1 is y.mp4, and only the video cell
        // shows the play icon.
        assertEquals(View.GONE, cell(saved, 0).playIcon.getVisibility());
        assertEquals(View.VISIBLE, cell(saved, 1).playIcon.getVisibility());
        cell(saved, 1).thumbnail.performClick();
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("positionClicked", -1));
        assertEquals("y.mp4", AppState.files.get(1).getName());
    }

    @Test
    public void longPressSelectsTapsToggleAndSelectAllTogglesAllOrNone() throws Exception {
        statuses29("a.jpg", "b.jpg", "c.jpg");
        saved29();
        MainActivity main = launch();
        RecyclerView images = grid(main, 0);

        // The long press starts the mode with the pressed cell already selected. The mode is read
        // from the adapter's static field.
        longPress(cell(images, 0));
        ActionMode mode = ImageListAdapter.actionMode;
        assertTrue(modeShown(main));
        assertEquals("1 Selected", mode.getTitle());
        assertTrue(marked(cell(images, 0)));
        // Menu order: share is first and select all is third.
        assertEquals(R.id.share_files, mode.getMenu().getItem(0).getItemId());
        assertEquals(R.id.menu_select_all, mode.getMenu().getItem(2).getItemId());

        // While the mode is on, a tap toggles the cell instead of opening the viewer: 1 → 2 → 1
        // selected.
        cell(images, 1).thumbnail.performClick();
        assertEquals("2 Selected", mode.getTitle());
        assertTrue(marked(cell(images, 1)));
        cell(images, 1).thumbnail.performClick();
        assertEquals("1 Selected", mode.getTitle());
        assertFalse(marked(cell(images, 1)));

        // With 1 of 3 selected, select all marks all 3. Pressing it again with everything selected
        // clears all marks and closes the mode.
        menu(mode, R.id.menu_select_all);
        assertEquals("3 Selected", mode.getTitle());
        for (int i = 0; i < 3; i++) {
            assertTrue(marked(cell(images, i)));
        }
        menu(mode, R.id.menu_select_all);
        assertFalse(modeShown(main));
        for (int i = 0; i < 3; i++) {
            assertFalse(marked(cell(images, i)));
        }

        // a tap that leaves nothing selected ends the mode too
        longPress(cell(images, 2));
        assertEquals("1 Selected", ImageListAdapter.actionMode.getTitle());
        cell(images, 2).thumbnail.performClick();
        // Settles before checking the bar, as menu and longPress do after their actions.
        settle();
        assertFalse(modeShown(main));
        assertFalse(marked(cell(images, 2)));
    }

    @Test
    public void videosShareSelectedFilesThroughTheFileProviderAndSaveThem() throws Exception {
        statuses29("c.mp4", "d.mp4");
        saved29();
        MainActivity main = launch();
        RecyclerView videos = grid(main, 1);

        // A long press on one video and a tap on the other give 2 selected.
        longPress(cell(videos, 0));
        cell(videos, 1).thumbnail.performClick();
        assertEquals("2 Selected", VideoListAdapter.actionMode.getTitle());
        menu(VideoListAdapter.actionMode, R.id.share_files);
        // Android 10 shares go through the app's FileProvider, so each expected Uri is the
        // provider authority, the external_storage root and the status folder path. The Uris are
        // compared as sets because their order is not asserted.
        String provider = "content://" + PKG + ".fileprovider/external_storage/WhatsApp/Media/.Statuses/";
        assertEquals(new HashSet<>(Arrays.asList(Uri.parse(provider + "c.mp4"), Uri.parse(provider + "d.mp4"))),
                new HashSet<>(shared(main, "video/mp4")));
        assertFalse(modeShown(main));

        longPress(cell(videos, 1));
        menu(VideoListAdapter.actionMode, R.id.menu_download);
        // The save shows a progress dialog; the test waits for it to close before reading its
        // final count.
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Downloaded 1 of 1 files", text(ShadowDialog.getLatestDialog(), R.id.textViewDownloading));
        assertEquals("1 Files Saved Successfully!", ShadowToast.getTextOfLatestToast());
        // The copy in savePath keeps the listed title as its file name.
        String name = ((VideoListAdapter) videos.getAdapter()).videoList.get(1).title;
        assertTrue(new File(StatusStorage.savePath, name).exists());
        assertFalse(modeShown(main));
    }

    @Test
    public void imagesSaveSelectedIntoTheSaveFolderOnceAndRescanSaved() throws Exception {
        statuses29("a.jpg", "b.jpg");
        saved29();
        MainActivity main = launch();
        RecyclerView images = grid(main, 0);
        RecyclerView saved = main.findViewById(R.id.recyclerViewSaved);
        // Because the save folder starts empty, the Saved tab begins with 0 items.
        assertEquals(0, saved.getAdapter().getItemCount());

        longPress(cell(images, 0));
        cell(images, 1).thumbnail.performClick();
        menu(ImageListAdapter.actionMode, R.id.menu_download);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Downloaded 2 of 2 files", text(ShadowDialog.getLatestDialog(), R.id.textViewDownloading));
        assertEquals("2 Files Saved Successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(StatusStorage.savePath, "a.jpg").exists());
        assertTrue(new File(StatusStorage.savePath, "b.jpg").exists());
        assertFalse(modeShown(main));
        // After the save, the Saved grid is rescanned until it shows both new files.
        Phone.waitFor(() -> main.<RecyclerView>findViewById(R.id.recyclerViewSaved).getAdapter().getItemCount() == 2);

        // a save folder that cannot be made: the failed copy is not reported as saved
        String folder = StatusStorage.savePath;
        // A regular file cannot hold a directory, so a path under the existing file a.jpg can't be
        // created. The copy fails, and the app shows the already-saved toast rather than a success
        // count.
        StatusStorage.savePath = new File(folder, "a.jpg/sub").getPath();
        longPress(cell(images, 0));
        menu(ImageListAdapter.actionMode, R.id.menu_download);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("All or some of selected file(s) has been already saved.", ShadowToast.getTextOfLatestToast());
        StatusStorage.savePath = folder;

        // With savePath restored, a.jpg already sits in the real folder, so saving it again gives
        // the same already-saved toast.
        longPress(cell(images, 0));
        menu(ImageListAdapter.actionMode, R.id.menu_download);
        Phone.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("All or some of selected file(s) has been already saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTabDeletesSelectedFilesAfterConfirming() throws Exception {
        statuses29();
        File folder = saved29("x.jpg", "y.mp4");
        MainActivity main = launch();
        RecyclerView saved = grid(main, 2);

        // Long-presses y.mp4, at position 1.
        longPress(cell(saved, 1));
        ActionMode mode = MediaListAdapter.actionMode;
        // On the Saved tab the download item carries the delete drawable, so the same id deletes
        // instead of saving.
        assertEquals(R.drawable.ic_delete,
                shadowOf(mode.getMenu().findItem(R.id.menu_download).getIcon()).getCreatedFromResId());
        // Sharing here leaves the mode open, since select all on the same mode then reports 2
        // selected.
        menu(mode, R.id.share_files);
        assertEquals(1, shared(main, "video/mp4").size());
        menu(mode, R.id.menu_select_all);
        assertEquals("2 Selected", mode.getTitle());
        menu(mode, R.id.menu_download);
        // Delete first asks for confirmation; nothing is removed until the positive button is
        // clicked.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?", text(confirm, android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a dialog other than the confirmation, the progress dialog, to appear and then
        // close.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != confirm && !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("Deleted 2 of 2 files", text(ShadowDialog.getLatestDialog(), R.id.textViewDownloading));
        assertEquals("2 Files Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        // Both files are gone from disk, the grid is empty, and the empty-state message is
        // visible.
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.messageTextSaved).getVisibility());
        assertFalse(modeShown(main));
    }

    @Test
    public void android11SelectionSharesTheStatusUris() throws Exception {
        // Three statuses in the granted tree; only the two jpg files go to the image grid, so
        // select all gives 2.
        statuses30("a.jpg", "b.jpg", "c.mp4");
        MainActivity main = launch();
        RecyclerView images = grid(main, 0);

        longPress(cell(images, 0));
        assertEquals("1 Selected", ImageStatusAdapter.actionMode.getTitle());
        menu(ImageStatusAdapter.actionMode, R.id.menu_select_all);
        assertEquals("2 Selected", ImageStatusAdapter.actionMode.getTitle());
        assertTrue(marked(cell(images, 1)));
        menu(ImageStatusAdapter.actionMode, R.id.share_files);
        assertEquals(new HashSet<>(Arrays.asList(statusUri("a.jpg"), statusUri("b.jpg"))),
                new HashSet<>(shared(main, "image/jpg")));
        assertFalse(modeShown(main));

        RecyclerView videos = grid(main, 1);
        assertEquals(View.VISIBLE, cell(videos, 0).playIcon.getVisibility());
        longPress(cell(videos, 0));
        // The video adapter keeps its mode in activeActionMode, not actionMode.
        assertEquals("1 Selected", VideoStatusAdapter.activeActionMode.getTitle());
        menu(VideoStatusAdapter.activeActionMode, R.id.share_files);
        assertEquals(Arrays.asList(statusUri("c.mp4")), shared(main, "video/mp4"));
        assertFalse(modeShown(main));
    }

    @Test
    public void android11CopyRuleCopiesAStatusUriOnlyOnce() throws Exception {
        statuses30("a.jpg");
        Uri status = statusUri("a.jpg");
        // The target folder is in the app's cache directory.
        File target = Phone.files(new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved"));

        // statusSaved is cleared first, so the next assert proves that this call set it.
        AppState.statusSaved = false;
        StatusUtils.copyFile(RuntimeEnvironment.getApplication(), status, target.getPath());
        assertTrue(AppState.statusSaved);
        // The copy must have the status file's length, 3 bytes.
        assertEquals(3, new File(target, "a.jpg").length());
        StatusUtils.copyFile(RuntimeEnvironment.getApplication(), status, target.getPath());
        // A second copy into the same folder finds a.jpg already there, and clears statusSaved
        // instead of reporting a save.
        assertFalse(AppState.statusSaved);
    }
}
