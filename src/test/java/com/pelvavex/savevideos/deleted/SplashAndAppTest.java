/*
 * Checks SplashActivity's hand-off to MainActivity with and without a network, and the App class's
 * loading of remote-config defaults into a SharedPreferences store. Each splash test advances the
 * main looper in steps of looper time. assertOpensMain consumes the next started intent, so a
 * later null proves MainActivity was started only once.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.example.adsmanager.Classes.Applications.App;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Map;

import app.ads.timer.AdDisplayController;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAppTest {

    /**
     * Advances the main looper clock by whole seconds, running every delayed post that falls due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Consumes the next started intent and requires that it targets MainActivity and that the
     * splash is finishing.
     */
    private static void assertOpensMain(Activity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashShowsSpinnerThenOpensMainOnceAfterThreeSeconds() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SpinKitView spinner = splash.findViewById(R.id.progressBarAds);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Nothing has started at 2 s and MainActivity has started at 4 s, so the offline delay
        // lies between the two. The further 5 s proves there is no second start.
        idle(2);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        idle(2);
        assertOpensMain(splash);
        idle(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void onlineSplashOpensMainOnceWhenTheUpdateCheckFails() {
        // Giving the active network the INTERNET capability sends the splash down its online path.
        // The update check then fails here and logs "onFailure Error" under the tag "Tag".
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.startsWith("onFailure Error")));
        // After that failure MainActivity opens within 500 ms of looper time.
        assertOpensMain(splash);
        idle(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void applicationCopiesRemoteConfigDefaultsIntoTheStoreAndLoadsThem() {
        // Both fields are cleared, so the asserts show the values come from the loaded store and
        // not from an earlier test.
        AdDisplayController.adsVisible = null;
        AdDisplayController.adStrategy = null;
        // Runs whatever the application posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(RuntimeEnvironment.getApplication(), App.preferenceStore.context);
        Map<String, ?> stored = RuntimeEnvironment.getApplication().getSharedPreferences("DataStore", Context.MODE_PRIVATE).getAll();
        // The flags are stored as 0 and the ids as their defaults; a missing key would read as
        // null and fail.
        assertEquals(0, stored.get("ADS_VISIBLE"));
        assertEquals(0, stored.get("ADS_STRATEGY_KEY"));
        assertEquals("ca-app-pub-3940256099942544/6300978111", stored.get("ADMOB_BANNER_ADS_ID"));
        assertEquals("ca-app-pub-3940256099942544/9257395921", stored.get("ADMOB_APP_OPEN_ADS_ID"));
        assertEquals("", stored.get("APPLOVIN_NATIVE_ADS_ID"));
        assertEquals(Integer.valueOf(0), AdDisplayController.adsVisible);
        assertEquals(Integer.valueOf(0), AdDisplayController.adStrategy);
    }
}
