package com.pelvavex.savevideos.deleted;

import static com.pelvavex.savevideos.deleted.SelectionTest.cell;
import static com.pelvavex.savevideos.deleted.SelectionTest.grid;
import static com.pelvavex.savevideos.deleted.SelectionTest.launch;
import static com.pelvavex.savevideos.deleted.SelectionTest.saved29;
import static com.pelvavex.savevideos.deleted.SelectionTest.settle;
import static com.pelvavex.savevideos.deleted.SelectionTest.shared;
import static com.pelvavex.savevideos.deleted.SelectionTest.statuses29;
import static com.pelvavex.savevideos.deleted.SelectionTest.statuses30;
import static com.pelvavex.savevideos.deleted.SelectionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;
import com.pelvavex.savevideos.deleted.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.media.task.StatusStorage;
import app.ui.AppState;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Taps a grid cell of a MainActivity tab and opens the viewer it asks for. */
    static ActivityController<ItemsViewerActivity> open(MainActivity main, int tab, int position) throws InterruptedException {
        cell(grid(main, tab), position).thumbnail.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(position, intent.getIntExtra("positionClicked", -1));
        ActivityController<ItemsViewerActivity> viewer = Robolectric.buildActivity(ItemsViewerActivity.class, intent).setup();
        settle();
        return viewer;
    }

    static ViewPager pager(ItemsViewerActivity viewer) {
        return viewer.findViewById(R.id.imageViewPager);
    }

    /** The page view the pager holds for an item. */
    static View page(ItemsViewerActivity viewer, int item) {
        ViewPager pager = pager(viewer);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if ((int) ReflectionHelpers.getField(child.getLayoutParams(), "position") == item) {
                return child;
            }
        }
        throw new AssertionError("no page " + item);
    }

    static void tap(View page, int id) throws InterruptedException {
        assertTrue(page.findViewById(id).performClick());
        settle();
    }

    static void swipeTo(ItemsViewerActivity viewer, int item) throws InterruptedException {
        pager(viewer).setCurrentItem(item, true);
        settle();
    }

    static void confirmDelete() throws InterruptedException {
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?", text(confirm, android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A released player has ended its playback thread. */
    static void assertReleased(ExoPlayer player) throws InterruptedException {
        Thread playback = player.getPlaybackLooper().getThread();
        playback.join(2000);
        assertFalse(playback.isAlive());
    }

    @Test
    public void viewerStartsAtTheTappedItemSwipesAndPlaysVideos() throws Exception {
        statuses29("c.mp4", "d.mp4", "e.mp4");
        saved29();
        ActivityController<ItemsViewerActivity> controller = open(launch(), 1, 1);
        ItemsViewerActivity viewer = controller.get();
        assertEquals(1, pager(viewer).getCurrentItem());

        View video = page(viewer, 1);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoThumbNail).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.imgV1).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.imgV).getVisibility());
        video.findViewById(R.id.imgV1).performClick();
        ExoPlayer player = viewer.imageAdapter.player;
        assertSame(player, ((PlayerView) video.findViewById(R.id.player_view)).getPlayer());
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        swipeTo(viewer, 2);
        assertFalse(player.getPlayWhenReady());

        swipeTo(viewer, 1);
        page(viewer, 1).findViewById(R.id.imgV1).performClick();
        // the second tap's player replaces the first, which is released
        assertReleased(player);
        player = viewer.imageAdapter.player;
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        viewer.onBackPressed();
        settle();
        assertTrue(viewer.isFinishing());
        controller.stop().destroy();
        assertNull(viewer.imageAdapter.player);
    }

    @Test
    public void android11ViewerPlaysStatusUrisShowsControlsForFiveSecondsAndShares() throws Exception {
        statuses30("c.mp4", "d.mp4");
        ActivityController<ItemsViewerActivity> controller = open(launch(), 1, 0);
        ItemsViewerActivity viewer = controller.get();
        assertNotNull(viewer.videoAdapter);
        assertEquals(new HashSet<>(Arrays.asList(SelectionTest.statusUri("c.mp4"), SelectionTest.statusUri("d.mp4"))),
                new HashSet<>(AppState.uris));
        View video = page(viewer, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoThumbNail).getVisibility());

        View thumbnail = video.findViewById(R.id.videoThumbNail);
        thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.VISIBLE, video.findViewById(R.id.imageViewShare).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, video.findViewById(R.id.view2).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.imageViewShare).getVisibility());
        thumbnail.performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.view2).getVisibility());

        video.findViewById(R.id.imgV1).performClick();
        ExoPlayer player = viewer.videoAdapter.player;
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());
        // the tapped page swaps its own thumbnail for the player, not the page created last
        assertEquals(View.GONE, video.findViewById(R.id.videoThumbNail).getVisibility());
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.videoThumbNail).getVisibility());
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.resume();
        video.findViewById(R.id.imageViewShare).performClick();
        assertEquals(AppState.uris.subList(0, 1), shared(viewer, "video/mp4"));
        swipeTo(viewer, 1);
        page(viewer, 1).findViewById(R.id.imgV1).performClick();
        assertReleased(player);
        viewer.onBackPressed();
        settle();
        assertTrue(viewer.isFinishing());
        controller.pause().stop().destroy();
        assertNull(viewer.videoAdapter.player);

        // recreated after its process was killed: with no main pager it closes, and goes without a crash
        AppState.viewPager = null;
        ActivityController<ItemsViewerActivity> restored = Robolectric.buildActivity(ItemsViewerActivity.class).create();
        assertTrue(restored.get().isFinishing());
        restored.destroy();
    }

    @Test
    public void viewerSavesAStatusOnceAndSharesItWithItsType() throws Exception {
        statuses29("a.jpg", "c.mp4");
        saved29();
        MainActivity main = launch();
        ItemsViewerActivity viewer = open(main, 0, 0).get();
        View image = page(viewer, 0);
        Phone.waitFor(() -> ((ImageView) image.findViewById(R.id.imgV)).getDrawable() != null);
        tap(image, R.id.imgV);
        assertEquals(View.GONE, image.findViewById(R.id.view2).getVisibility());
        tap(image, R.id.imgV);
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageViewDaD).getVisibility());

        tap(image, R.id.imageViewDaD);
        assertEquals("File has been saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(StatusStorage.savePath, "a.jpg").exists());
        Phone.waitFor(() -> StatusListsTest.adapter(main, R.id.recyclerViewSaved).getItemCount() == 1);
        tap(image, R.id.imageViewDaD);
        assertEquals("This file has been already saved.", ShadowToast.getTextOfLatestToast());

        tap(image, R.id.imageViewShare);
        List<Uri> uris = shared(viewer, "image/jpeg");
        assertEquals(Arrays.asList(Uri.parse("content://" + SelectionTest.PKG
                + ".provider/external_storage/WhatsApp/Media/.Statuses/a.jpg")), uris);

        viewer = open(main, 1, 0).get();
        tap(page(viewer, 0), R.id.imageViewShare1);
        shared(viewer, "video/mp4");
    }

    @Test
    public void savedTabViewerDeletesPagesAndClosesAfterTheLast() throws Exception {
        statuses29();
        File folder = saved29("x.jpg", "y.jpg");
        MainActivity main = launch();
        ItemsViewerActivity viewer = open(main, 2, 0).get();

        // an image page: no player exists when it is deleted
        tap(page(viewer, 0), R.id.imageViewDaD1);
        confirmDelete();
        assertEquals("File Deleted Successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(folder, "x.jpg").exists());
        assertEquals(1, pager(viewer).getAdapter().getCount());
        assertFalse(viewer.isFinishing());

        tap(page(viewer, 0), R.id.imageViewDaD);
        confirmDelete();
        assertFalse(new File(folder, "y.jpg").exists());
        assertTrue(viewer.isFinishing());
        Phone.waitFor(() -> "No Status Saved!".equals(StatusListsTest.message(main, R.id.messageTextSaved)));
        assertTrue(StatusListsTest.names(main, R.id.recyclerViewSaved, false).isEmpty());
    }
}
