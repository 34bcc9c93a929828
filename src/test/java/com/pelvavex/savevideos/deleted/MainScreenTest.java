/*
 * Covers how MainActivity gains storage access and what it shows once it has it. By default the
 * user must pick the Android/media folder in the document-tree picker. The picked tree is kept in
 * "folder_uri" with a persisted read and write grant, and any other answer leaves the Allow prompt
 * up. With SDK_INT forced to 29, the tests instead follow the permissions library's
 * PermissionsActivity through grant, refusal, retry and the app-settings detour. The last tests
 * cover the timed loading screen, page changes that end selection modes, the save path set on
 * resume, and back navigation into the exit sheet.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.nabinbhandari.android.permissions.PermissionsActivity;
import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.ads.timer.AdDisplayController;
import app.evdanex.ExitBottomSheet;
import app.media.task.StatusStorage;
import app.status.adapter.ImageStatusAdapter;
import app.status.adapter.MediaListAdapter;
import app.status.adapter.VideoStatusAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Tree-URI prefix for the primary volume; callers append an encoded folder path to build trees
     * other than Android/media.
     */
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3A";
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Sets up the splash, then a fresh MainActivity without the splash's intent. idle(0) runs only
     * tasks already due, so delayed work such as the loading screen's end stays pending.
     */
    private static ActivityController<MainActivity> launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return main;
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SharedPreferences prefs() {
        // "folder_uri" lives in this app-named preference file, not in the default preferences.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.device.myapplication.prefs", Context.MODE_PRIVATE);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void assertTabsShown(Activity activity) {
        assertEquals(View.VISIBLE, visibility(activity, R.id.tabLayout1));
        assertEquals(View.VISIBLE, visibility(activity, R.id.viewPager1));
        assertEquals(View.GONE, visibility(activity, R.id.btnAllow));
        assertEquals(View.GONE, visibility(activity, R.id.txtAllow));
        // Tabs are only built once access is settled; the prompt check below omits the count for
        // that reason.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabLayout1)).getTabCount());
    }

    private static void assertPromptShown(Activity activity) {
        assertEquals(View.GONE, visibility(activity, R.id.tabLayout1));
        assertEquals(View.GONE, visibility(activity, R.id.viewPager1));
        assertEquals(View.VISIBLE, visibility(activity, R.id.btnAllow));
        assertEquals(View.VISIBLE, visibility(activity, R.id.txtAllow));
    }

    /** The folder picker MainActivity opened, checked for where it starts and its request code. */
    private static Intent picker(Activity activity) {
        // Consumes the next started-for-result intent, so every call needs a fresh picker launch,
        // or the null check fails.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
        // The picker must open at primary Android/media through the documents provider's
        // initial-URI extra.
        assertEquals(Uri.parse("content://com.android.externalstorage.documents/document/primary%3AAndroid%2Fmedia"),
                asked.intent.getParcelableExtra("android.provider.extra.INITIAL_URI"));
        return asked.intent;
    }

    private static void pick(Activity activity, String tree) {
        // Answers the picker as though the user chose tree, delivered to MainActivity's result
        // handling under request code 1.
        shadowOf(activity).receiveResult(picker(activity), Activity.RESULT_OK, new Intent().setData(Uri.parse(tree)));
    }

    @Test
    public void pickingTheMediaTreeKeepsItsGrantAndShowsTabsNowAndOnNextStart() {
        Phone.mountStorage();
        MainActivity main = launch().get();
        pick(main, Phone.MEDIA_TREE);

        assertTabsShown(main);
        // The tree string is stored exactly as returned, and a persisted grant with both read and
        // write is taken on it.
        assertEquals(Phone.MEDIA_TREE, prefs().getString("folder_uri", null));
        List<UriPermission> grants = main.getContentResolver().getPersistedUriPermissions();
        assertEquals(Uri.parse(Phone.MEDIA_TREE), grants.get(0).getUri());
        assertTrue(grants.get(0).isReadPermission() && grants.get(0).isWritePermission());

        // The second launch finds the stored tree with its full grant, so it opens no picker and
        // shows tabs at once.
        MainActivity next = launch().get();
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertTabsShown(next);
    }

    @Test
    public void anyOtherPickOrCancelShowsThePromptAndAllowAsksAgain() {
        Phone.mountStorage();
        MainActivity main = launch().get();
        // Media subfolders, other folders and the volume root are all rejected; only the exact
        // Android/media tree passes. Each rejection shows the toast and the prompt, and Allow
        // reopens the picker that the next pass consumes.
        for (String tree : new String[]{Phone.MEDIA_TREE + "%2Fcom.whatsapp", TREE + "Download", TREE, TREE + "Android"}) {
            pick(main, tree);
            assertPromptShown(main);
            assertEquals("Please! Select the correct dir.", ShadowToast.getTextOfLatestToast());
            main.findViewById(R.id.btnAllow).performClick();
        }
        ShadowToast.reset();
        // A cancel returns a null intent, which leaves the prompt, shows no toast, and stores and
        // grants nothing.
        shadowOf(main).receiveResult(picker(main), Activity.RESULT_CANCELED, null);
        assertPromptShown(main);
        assertNull(ShadowToast.getLatestToast());
        assertNull(prefs().getString("folder_uri", null));
        assertTrue(main.getContentResolver().getPersistedUriPermissions().isEmpty());

        main.findViewById(R.id.btnAllow).performClick();
        // Allow still opens the picker after a cancel.
        picker(main);
    }

    @Test
    public void storedFolderWithoutAFullGrantOpensThePickerAgain() {
        Phone.mountStorage();
        Context app = RuntimeEnvironment.getApplication();
        // none stored; no grant; a read-only grant; a full grant for another tree than the stored one
        String[] stored = {"", Phone.MEDIA_TREE, Phone.MEDIA_TREE, TREE + "Download"};
        // Grants taken in one pass stay for later passes, since nothing resets them. The stored
        // string must name a tree held with both read and write, or the picker opens and no tabs
        // are built.
        for (int i = 0; i < stored.length; i++) {
            if (i == 2) {
                app.getContentResolver().takePersistableUriPermission(Uri.parse(stored[i]), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else if (i == 3) {
                Phone.grantMediaFolder();
            }
            prefs().edit().putString("folder_uri", stored[i]).commit();
            MainActivity main = launch().get();
            picker(main);
            assertEquals(0, ((TabLayout) main.findViewById(R.id.tabLayout1)).getTabCount());
        }
    }

    private static PermissionsActivity askStorage(MainActivity main) {
        // With SDK 29, MainActivity shows the prompt and starts PermissionsActivity. The test
        // builds that activity from the captured intent so the real request runs.
        assertPromptShown(main);
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), asked.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionsActivity.class, asked).setup().get();
    }

    /** Checks the system was asked for storage (request code 6937) and answers for both permissions. */
    private static void answerAsked(Activity permissions, int answer) {
        ShadowActivity.IntentForResult request = shadowOf(permissions).getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        assertEquals(6937, request.requestCode);
        assertArrayEquals(STORAGE, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // The answer comes back as the activity result Robolectric records for permission
        // requests, with the same result for both permissions.
        shadowOf(permissions).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer, answer}));
    }

    private static void click(int button) {
        // Presses a button on the latest alert dialog, then runs due work so its effects land
        // before the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void android10GrantedStorageShowsTabs() {
        // Forcing SDK 29 sends MainActivity down the runtime-permission path instead of the tree
        // picker.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        MainActivity main = launch().get();
        PermissionsActivity permissions = askStorage(main);
        // Storage is granted on the application before the answer arrives, so any later check sees
        // it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        answerAsked(permissions, PackageManager.PERMISSION_GRANTED);

        assertTrue(permissions.isFinishing());
        assertTabsShown(main);
    }

    @Test
    public void android10RefusalAsksAgainThenEndsAtThePrompt() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        MainActivity main = launch().get();
        PermissionsActivity permissions = askStorage(main);
        // With a rationale due for both permissions, a refusal is treated as temporary. The
        // positive button asks again, while the negative one gives up, finishes the request and
        // leaves the prompt.
        for (String permission : STORAGE) {
            shadowOf(permissions.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        answerAsked(permissions, PackageManager.PERMISSION_DENIED);
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(permissions.isFinishing());
        answerAsked(permissions, PackageManager.PERMISSION_DENIED);
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(permissions.isFinishing());
        assertPromptShown(main);

        main.findViewById(R.id.btnAllow).performClick();
        permissions = askStorage(main);
        // an interrupted request hands in empty results: refused, not granted
        permissions.onRequestPermissionsResult(6937, new String[0], new int[0]);
        // Runs the work posted by the empty result before the checks.
        idle(0);
        assertTrue(permissions.isFinishing());
        assertPromptShown(main);
    }

    @Test
    public void android10PermanentRefusalOffersSettingsAndAGrantThereShowsTabs() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        MainActivity main = launch().get();
        PermissionsActivity permissions = askStorage(main);
        answerAsked(permissions, PackageManager.PERMISSION_DENIED);
        // Without a rationale, the refusal is treated as permanent, and the positive button leads
        // to this app's details page in system settings.
        click(AlertDialog.BUTTON_POSITIVE);

        ShadowActivity.IntentForResult settings = shadowOf(permissions).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), settings.intent.getData());
        assertEquals(6739, settings.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The result code does not matter here: with storage granted meanwhile, even a cancelled
        // return from settings finishes the request and shows the tabs.
        shadowOf(permissions).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(permissions.isFinishing());
        assertTabsShown(main);
    }

    @Test
    public void loadingGivesWayToTabsAndPageChangeEndsSelection() {
        Phone.mountStorage();
        Phone.grantMediaFolder();
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        // Right after launch the loading view covers the screen with the action bar hidden. Two
        // seconds of virtual time remove it and show a flat bar with zero elevation.
        assertEquals(View.VISIBLE, visibility(main, R.id.loadingView));
        assertFalse(main.getSupportActionBar().isShowing());

        idle(2000);
        assertEquals(View.GONE, visibility(main, R.id.loadingView));
        assertEquals(View.GONE, visibility(main, R.id.tvLoading));
        assertEquals(View.GONE, visibility(main, R.id.loadingPb));
        assertTrue(main.getSupportActionBar().isShowing());
        assertEquals(0f, main.getSupportActionBar().getElevation(), 0f);

        // Counts onDestroyActionMode calls, to see which selection mode each page change ends.
        int[] ended = new int[1];
        ActionMode.Callback selection = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
                ended[0]++;
            }
        };
        // Only the image adapter's static mode is set, so moving to page 1 must end it. Then the
        // video adapter's mode is set, and moving to page 2 brings the count to 2.
        ImageStatusAdapter.actionMode = main.startActionMode(selection);
        VideoStatusAdapter.activeActionMode = null;
        MediaListAdapter.actionMode = null;
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(1);
        assertEquals(1, ended[0]);
        VideoStatusAdapter.activeActionMode = main.startActionMode(selection);
        ((ViewPager) main.findViewById(R.id.viewPager1)).setCurrentItem(2);
        assertEquals(2, ended[0]);

        // With savePath cleared, a pause and resume must set it again, to a folder under the first
        // external media directory.
        StatusStorage.savePath = null;
        controller.pause().resume();
        assertEquals(new File(main.getExternalMediaDirs()[0], "WhatsAppStatusSaver").toString(), StatusStorage.savePath);
    }

    @Test
    public void backReturnsToImagesThenTheExitSheetCancelsOrExits() {
        Phone.mountStorage();
        Phone.grantMediaFolder();
        MainActivity main = launch().get();
        AdDisplayController.adsVisible = 0;
        AdDisplayController.adStrategy = 0;
        ViewPager pager = main.findViewById(R.id.viewPager1);
        // From pages 1 and 2, back returns to Images instead of leaving.
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            main.onBackPressed();
            assertEquals(0, pager.getCurrentItem());
        }
        // On Images, back opens ExitBottomSheet, found among the fragments after idling. Cancel
        // dismisses only the sheet, while exit also finishes the activity, and each logs its own
        // line under "Tag".
        for (int id : new int[]{R.id.cancelButton, R.id.exitButton}) {
            main.onBackPressed();
            idle(0);
            ExitBottomSheet sheet = (ExitBottomSheet) main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ExitBottomSheet).findFirst().get();
            FrameLayout banner = sheet.getDialog().findViewById(R.id.exitBannerFrame);
            assertTrue(banner.getChildAt(0) instanceof AdView);
            idle(100);
            // The banner frame holds an AdView that still has no child views after 100 ms.
            assertEquals(0, ((AdView) banner.getChildAt(0)).getChildCount());
            sheet.getDialog().findViewById(id).performClick();
            idle(0);
            assertFalse(sheet.isAdded());
            assertEquals(id == R.id.exitButton, main.isFinishing());
        }
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.equals("Cancel Exit Panel")));
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(l -> l.msg.equals("Exit Panel")));
    }
}
