/*
 * Checks a cold start with storage mounted, served as a documents tree, and the media folder
 * already granted. The splash hands off to MainActivity and finishes itself, and MainActivity then
 * shows its three tabs in order.
 */
package com.pelvavex.savevideos.deleted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.tabs.TabLayout;
import com.pelvavex.savevideos.deleted.activities.MainActivity;
import com.pelvavex.savevideos.deleted.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensMainWithThreeTabs() {
        Phone.grantedTree();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of virtual main-looper time must cover the splash's delayed hand-off, or no
        // started intent is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the captured intent, so it receives exactly what the splash
        // sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        TabLayout tabs = main.findViewById(R.id.tabLayout1);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
    }
}
