package com.example.adsmanager.Classes.Applications;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdLogger;
import app.ads.RemoteConfigHelper;
import app.ads.storage.PreferenceStore;
import app.ads.timer.AdDisplayController;

/**
 * The Application: creates the shared preference store, starts Remote Config (defaults from
 * res/xml/ads_default_value; its completion copies the ad settings into the store) and loads the
 * ad settings.
 */
public class App extends Application {

    public static PreferenceStore preferenceStore;
    public static final String logTag = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceStore = new PreferenceStore(this);
        RemoteConfigHelper.initRemoteConfig(this);
        RemoteConfigHelper.fetchAndActivate(this, this);
        AdDisplayController.loadSettings(this);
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
