/*
 * Counts started activities to detect when the whole app enters the foreground. The app-open ad
 * lives in one AdHolder, which AdFullScreenCallback also receives when an ad is shown. onCreate
 * fixes the order of setup: the static store comes first, then Remote Config and the settings
 * read, and the lifecycle registration last. An ad fetched by loadAd is not shown at once; it
 * waits in the holder for a later foreground entry.
 */
package com.example.adsmanager.Classes.Applications;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdLogger;
import app.ads.RemoteConfigHelper;
import app.ads.callback.AdFullScreenCallback;
import app.ads.callback.EmptyAdCloseListener;
import app.ads.storage.PreferenceStore;
import app.ads.timer.AdDisplayController;

/**
 * The Application: creates the shared preference store, starts Remote Config (defaults from
 * res/xml/ads_default_value; its completion copies the ad settings into the store) and loads the
 * ad settings. Each time the app comes to the foreground it shows the loaded app-open ad over the
 * activity in front, or else loads one.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

    public static PreferenceStore preferenceStore;
    public static final String logTag = "App";

    private final AdHolder appOpenAd = new AdHolder();
    /** Activities started and not yet stopped: 0 while the app is in the background. */
    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the calls below, whose settings and Remote Config values pass through
        // this static store.
        preferenceStore = new PreferenceStore(this);
        RemoteConfigHelper.initRemoteConfig(this);
        RemoteConfigHelper.fetchAndActivate(this, this);
        AdDisplayController.loadSettings(this);
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Post-increment means the first start sees 0 and goes on. When switching screens, the new
     * activity starts before the old one stops, so the count runs 1, 2, 1 and never reaches 0.
     * Only leaving the app and coming back (1, 0, 1) shows an ad or loads one.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first started activity brings the app to the foreground.
        if (startedActivities++ > 0) {
            return;
        }
        if (appOpenAd.ad != null && !appOpenAd.isShowingAd) {
            appOpenAd.ad.setFullScreenContentCallback(new AdFullScreenCallback(appOpenAd, this, new EmptyAdCloseListener(), activity));
            // Set before show, so a start while the ad is up takes the load branch instead of
            // showing the same ad twice.
            appOpenAd.isShowingAd = true;
            appOpenAd.ad.show(activity);
        } else {
            // The load is asynchronous; whatever it fetches is shown on a later foreground entry.
            appOpenAd.loadAd(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Paired with the increment above; the count is back to 0 once every started activity has
        // stopped.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Holds the app-open ad; AdFullScreenCallback resets it and loads the next one. */
    public static class AdHolder {
        public AppOpenAd ad;
        public boolean isShowingAd;

        public void loadAd(Activity activity) {
            AppOpenAd.load(activity, AdLogger.adUnitId("ADMOB_APP_OPEN_ADS_ID"), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    ad = appOpenAd;
                    Log.d(logTag, "onAdLoaded.");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failure is only logged. ad stays as it was, so the next foreground entry
                    // without an ad tries again.
                    Log.d(logTag, "onAdFailedToLoad: " + loadAdError.getMessage());
                }
            });
        }
    }

    /** Told when a full-screen ad has closed. */
    public interface AdCloseCallback {
        void onAdClosed();
    }
}
