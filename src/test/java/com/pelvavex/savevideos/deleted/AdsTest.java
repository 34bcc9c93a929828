/*
 * Exercises the ad code under Robolectric with the real activities. Ad loads here end in "No fill"
 * failures, and the tests check the messages logged under the AdLogger and AdHelper tags and which
 * ad frames hold views. tour walks the screens one step at a time, and the two tour tests compare
 * ADS_VISIBLE 0 with 1. The other tests cover reading settings from PreferenceStore,
 * NativeAdLoader with hand-made ads, and how often the app-open ad is loaded. Time only moves when
 * the main looper is idled.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.pelvavex.savevideos.deleted.activities.DirectChatActivity;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;
import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.ads.AdLogger;
import app.ads.NativeAdLoader;
import app.ads.storage.PreferenceStore;
import app.ads.timer.AdDisplayController;
import app.evdanex.ExitBottomSheet;
import app.ui.AppState;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set by tour from the screens it visited, so a test can inspect them after tour returns.
     */
    private FrameLayout mainAdFrame;
    private FrameLayout exitBannerFrame;
    private FrameLayout viewerBannerFrame;

    private static void idle(int seconds) {
        // Runs every main-looper task due within the given seconds, so delayed posts such as
        // timers and countdowns fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the ad classes logged since the last call. */
    private static List<String> adLogs() {
        List<String> logs = new ArrayList<>();
        // All AdLogger messages come before all AdHelper ones, so the list is not in time order.
        // Most checks therefore use contains or a filter. Clearing afterwards makes the next call
        // see only newer messages.
        ShadowLog.getLogsForTag("AdLogger").forEach(l -> logs.add(l.msg));
        ShadowLog.getLogsForTag("AdHelper").forEach(l -> logs.add(l.msg));
        ShadowLog.clear();
        return logs;
    }

    /**
     * Sets ADS_VISIBLE, then opens the main screen, its exit sheet, the viewer and Direct chat, and leaves Direct
     * chat; returns the ad logs of each of these five steps.
     */
    private List<List<String>> tour(int adsVisible) {
        // Remote Config's completion copies its defaults into the store first
        idle(1);
        App.preferenceStore.putInt("ADS_VISIBLE", adsVisible);
        // AdDisplayController keeps its own copy of the settings, so the store change only counts
        // once loadSettings reads it again.
        AdDisplayController.loadSettings(RuntimeEnvironment.getApplication());
        Phone.grantedTree();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(4);
        // Throws away the splash's logs so that step 0 holds only the main screen's.
        adLogs();
        List<List<String>> steps = new ArrayList<>();
        // Built from the intent the splash started, so the main screen gets the extras a real
        // launch would give it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(3);
        mainAdFrame = AppState.contentFrame;
        steps.add(adLogs());
        // Back on the main screen opens ExitBottomSheet, which is read below as the newest
        // fragment.
        main.onBackPressed();
        idle(1);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        exitBannerFrame = ((ExitBottomSheet) fragments.get(fragments.size() - 1)).requireDialog().findViewById(R.id.exitBannerFrame);
        steps.add(adLogs());
        Activity viewer = Robolectric.buildActivity(ItemsViewerActivity.class).setup().get();
        idle(1);
        viewerBannerFrame = viewer.findViewById(R.id.adViewCntnr);
        steps.add(adLogs());
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        idle(6);
        steps.add(adLogs());
        chat.findViewById(R.id.imageViewBackDC).performClick();
        idle(3);
        steps.add(adLogs());
        return steps;
    }

    @Test
    public void adsOnRequestEveryAdAndGoOnAfterFailedLoads() {
        // ADS_VISIBLE 0 is the value under which every ad is requested; each step logs a failed
        // load.
        List<List<String>> steps = tour(0);
        assertTrue(steps.get(0).contains("Native onAdFailedToLoad:No fill."));
        // A failed native ad leaves the main frame GONE. The failed banners below still leave
        // their AdView in the frame.
        assertEquals(View.GONE, mainAdFrame.getVisibility());
        assertTrue(steps.get(1).contains("onAdFailedToLoad:No fill."));
        assertTrue(exitBannerFrame.getChildAt(0) instanceof AdView);
        assertTrue(steps.get(2).contains("onAdFailedToLoad:No fill."));
        assertTrue(viewerBannerFrame.getChildAt(0) instanceof AdView);
        assertTrue(steps.get(3).containsAll(List.of("Native onAdFailedToLoad:No fill.", "Interstitial onAdFailedToLoad:No fill.")));
        // Filtering on "nterstitial" keeps messages with either "Interstitial" or "interstitial".
        // Leaving Direct chat logs one failed load and one show attempt that found no ad.
        assertEquals(List.of("Interstitial onAdFailedToLoad:No fill.", "The interstitial ad wasn't ready yet."),
                steps.get(4).stream().filter(m -> m.contains("nterstitial")).collect(Collectors.toList()));

        // leaving the viewer twice within the countdown asks for one interstitial
        ItemsViewerActivity viewer = Robolectric.buildActivity(ItemsViewerActivity.class).setup().get();
        viewer.onBackPressed();
        viewer.onBackPressed();
        idle(3);
        // Exactly one "wasn't ready" message shows that the second back press added no show
        // attempt.
        assertEquals(1, adLogs().stream().filter(m -> m.equals("The interstitial ad wasn't ready yet.")).count());
    }

    @Test
    public void adsOffRequestNothing() {
        // ADS_VISIBLE 1 turns everything off. No step may log a failure (matched by "ailed") or a
        // not-ready message, and the step's own logs serve as the assertion text.
        for (List<String> step : tour(1)) {
            assertTrue(step.toString(), step.stream().noneMatch(m -> m.contains("ailed") || m.contains("ready")));
        }
        assertEquals(View.GONE, mainAdFrame.getVisibility());
        // With ads off, the exit sheet's banner frame gets no AdView at all, unlike in tour(0).
        assertEquals(0, exitBannerFrame.getChildCount());
    }

    @Test
    public void adsSettingsComeFromTheStore() {
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceStore store = App.preferenceStore;
        // adUnitId returns the store's value for the key, as written by Remote Config's copy of
        // its defaults.
        assertEquals("ca-app-pub-3940256099942544/6300978111", AdLogger.adUnitId("ADMOB_BANNER_ADS_ID"));
        assertEquals("", AdLogger.adUnitId("APPLOVIN_NATIVE_ADS_ID"));
        store.putInt("ADS_VISIBLE", 1);
        store.putInt("ADS_STRATEGY_KEY", 2);
        AdDisplayController.loadSettings(RuntimeEnvironment.getApplication());
        assertEquals(1, (int) AdDisplayController.adsVisible);
        assertEquals(2, (int) AdDisplayController.adStrategy);
        // loadSettings turns negative values into 0, so -1 and -3 both read back as 0.
        store.putInt("ADS_VISIBLE", -1);
        store.putInt("ADS_STRATEGY_KEY", -3);
        AdDisplayController.loadSettings(RuntimeEnvironment.getApplication());
        assertEquals(0, (int) AdDisplayController.adsVisible);
        assertEquals(0, (int) AdDisplayController.adStrategy);
        store.putString("", "x");
        assertNull(store.getString(""));

        // adsVisible is still 0 from the -1 step, so ads are on and Direct chat requests its
        // native ad under strategy 1.
        store.putInt("ADS_STRATEGY_KEY", 1);
        AdDisplayController.loadSettings(RuntimeEnvironment.getApplication());
        adLogs();
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("native ad is not loaded", "onNativeAdLoadFailed: No fill"), adLogs());
        assertEquals(View.GONE, chat.findViewById(R.id.ad_frame_dc).getVisibility());

        // loadSettings and adUnitId read through the static App.preferenceStore, not the local
        // store. The 1 written below is never seen: adsVisible falls back to 0 and no unit id
        // comes back.
        App.preferenceStore = null;
        store.putInt("ADS_VISIBLE", 1);
        AdDisplayController.loadSettings(RuntimeEnvironment.getApplication());
        assertEquals(0, (int) AdDisplayController.adsVisible);
        assertEquals("", AdLogger.adUnitId("ADMOB_BANNER_ADS_ID"));
    }

    /**
     * Gives a fixed headline, body, call to action and a 4.5 rating, overrides nothing for the
     * price or icon, and records whether destroy was called.
     */
    static class TestAd extends NativeAd {
        boolean destroyed;

        @Override
        public String getHeadline() {
            return "Headline";
        }

        @Override
        public String getBody() {
            return "Body";
        }

        @Override
        public String getCallToAction() {
            return "Install";
        }

        @Override
        public Double getStarRating() {
            return 4.5;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void nativeAdLoaderFillsTheChosenLayout() {
        // Set directly on the controller rather than through the store and loadSettings.
        AdDisplayController.adsVisible = 1;
        DirectChatActivity chat = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        FrameLayout frame = chat.findViewById(R.id.ad_frame_dc);
        TestAd unified = new TestAd();
        // Calls the load callback by hand. false selects the layout checked below, where the price
        // view stays INVISIBLE and the icon GONE.
        new NativeAdLoader(chat, false, frame).onNativeAdLoaded(unified);
        View shown = frame.getChildAt(0);
        assertEquals("Headline", ((TextView) shown.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) shown.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) shown.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(4.5f, ((RatingBar) shown.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.ad_app_icon).getVisibility());

        TestAd custom = new TestAd();
        // A second ad, here with the other layout, destroys the first and replaces the frame's
        // only child.
        new NativeAdLoader(chat, true, frame).onNativeAdLoaded(custom);
        assertTrue(unified.destroyed);
        assertEquals(1, frame.getChildCount());
        shown = frame.getChildAt(0);
        assertEquals("Headline", ((TextView) shown.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) shown.findViewById(R.id.ad_body)).getText().toString());

        // After finish, a late ad is destroyed at once and changes neither AdLogger.nativeAd nor
        // the frame.
        chat.finish();
        TestAd late = new TestAd();
        new NativeAdLoader(chat, false, frame).onNativeAdLoaded(late);
        assertTrue(late.destroyed);
        assertSame(custom, AdLogger.nativeAd);
        assertSame(shown, frame.getChildAt(0));
    }

    /** Records the unit id of each app-open load the app asks for. */
    @Implements(AppOpenAd.class)
    public static class AppOpenLoads {
        /**
         * The shadow replaces the static AppOpenAd.load and only records the id. No ad is ever
         * delivered, so App loads again on each foreground entry.
         */
        static final List<String> unitIds = new ArrayList<>();

        @Implementation
        protected static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAd.AppOpenAdLoadCallback callback) {
            unitIds.add(adUnitId);
        }
    }

    /**
     * Shadows apply only to instrumented classes, so the appopen package is listed in the Config.
     */
    @Test
    @Config(shadows = AppOpenLoads.class, instrumentedPackages = "com.google.android.gms.ads.appopen")
    public void appOpenAdIsAskedForEachTimeTheAppComesToTheFront() {
        AppOpenLoads.unitIds.clear();
        // Remote Config's completion copies its defaults into the store first
        idle(1);
        Phone.grantedTree();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(4);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        // Main starts before splash stops, so the started count runs 1, 2, 1. Only splash's start,
        // the first one, asked for a load.
        splash.pause().stop().destroy();
        idle(3);
        String unitId = "ca-app-pub-3940256099942544/9257395921";
        assertEquals(List.of(unitId), AppOpenLoads.unitIds);
        // Stopping main takes the count to 0. Starting it again is a new foreground entry, so a
        // second load with the same id is recorded.
        main.pause().stop();
        main.restart().start().resume();
        assertEquals(List.of(unitId, unitId), AppOpenLoads.unitIds);
    }
}
