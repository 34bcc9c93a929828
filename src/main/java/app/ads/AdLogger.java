/*
 * Manages the AdMob ads through static methods and fields, so all activities share one ad state.
 * init starts the SDK and preloads an interstitial into preloadedInterstitial. showInterstitialAd
 * later hands that same object to fullScreenAd and shows it, so an init load must have finished
 * before it can show anything. Native, banner and rewarded loads are started on demand, and their
 * outcomes go to separate listener classes. Every ad unit id is resolved through adUnitId at the
 * moment of the call.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.admob.manager.AdmobAdsHelper;
import app.ads.storage.PreferenceStore;

/**
 * AdMob side of the ads: loads and shows the full-screen, native and banner ads, holds the last
 * ones in statics and logs every step under the tag "AdLogger". Ad unit ids are read from
 * App.preferenceStore, where RemoteConfigCompleteListener copies them.
 */
public final class AdLogger {

    /** Mirrors the last banner load (AdEventListener sets it). */
    public static boolean loaded;

    /** The native ad on screen; NativeAdLoader replaces it. */
    public static NativeAd nativeAd;

    /** The interstitial loaded ahead by init; showInterstitialAd moves it to fullScreenAd. */
    public static InterstitialAd preloadedInterstitial;

    /** The interstitial being shown; FullScreenAdCallback clears it when it ends. */
    public static InterstitialAd fullScreenAd;

    /** Cleared by ActivityFullScreenCallback when a rewarded ad ends. */
    public static RewardedAd rewardedAd;

    public static void log(String message) {
        Log.d("AdLogger", message);
    }

    /** The stored ad unit id for key, "" when there is no store or no id. */
    public static String adUnitId(String key) {
        // The store is read on every call, so ids copied in by RemoteConfigCompleteListener after
        // startup are used by later loads.
        PreferenceStore store = App.preferenceStore;
        String id = store != null ? store.getString(key) : null;
        return id != null ? id : "";
    }

    /** Starts the SDK and loads an interstitial ahead unless one is ready. */
    public static void init(Activity activity) {
        // The initialization callback only logs; the interstitial load below starts without
        // waiting for it.
        MobileAds.initialize(activity, status -> log("MobileAds initialized"));
        // An interstitial already held is kept, so calling init again does not replace a ready ad.
        if (preloadedInterstitial == null) {
            InterstitialAd.load(activity, adUnitId("ADMOB_INTERSTITIAL_ADS_ID"), new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            preloadedInterstitial = interstitialAd;
                            log("Interstitial ad loaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Null after a failure, so showInterstitialAd only logs until a later
                            // init call loads one.
                            preloadedInterstitial = null;
                            log("Interstitial onAdFailedToLoad:" + adError.getMessage());
                        }
                    });
        }
    }

    /** Shows the interstitial loaded ahead, full screen over activity; without one it only logs. */
    public static void showInterstitialAd(Activity activity) {
        InterstitialAd interstitialAd = preloadedInterstitial;
        if (interstitialAd == null) {
            log("The interstitial ad wasn't ready yet.");
            return;
        }
        // Cleared before showing, so a second call cannot show the same ad; in this file only init
        // loads the next one.
        preloadedInterstitial = null;
        fullScreenAd = interstitialAd;
        // The callback is attached before show so that the end of the ad is observed and
        // fullScreenAd can be cleared.
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback());
        interstitialAd.show(activity);
    }

    /**
     * Loads a native ad for adFrame. NativeAdLoader fills custom_native when customLayout is true,
     * ad_unified otherwise; a failed load hides the frame. The check box is not read.
     */
    public static void showNativeAd(Activity activity, FrameLayout adFrame, CheckBox adsCheckbox, boolean customLayout) {
        // Each call builds a new loader and request and reads the native ad id at that moment.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId("ADMOB_NATIVE_ADS_ID"))
                .forNativeAd(new NativeAdLoader(activity, customLayout, adFrame))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        log("Native onAdFailedToLoad:" + adError.getMessage());
                        // adFrame is captured by the listener, so the hide happens in the
                        // callback, after this method has returned.
                        adFrame.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Puts a banner of the named AdSize in adFrame and loads it; AdEventListener logs the outcome. */
    public static void showBanner(Activity activity, FrameLayout adFrame, String adSize) {
        AdView adView = new AdView(activity);
        // Any name other than BANNER, LARGE_BANNER or MEDIUM_RECTANGLE, for example "banner" in
        // lower case, yields SMART_BANNER.
        adView.setAdSize(AdmobAdsHelper.getAdSize(adSize));
        adView.setAdUnitId(adUnitId("ADMOB_BANNER_ADS_ID"));
        adView.setAdListener(new AdEventListener());
        // Emptying the frame first leaves this banner as its only child.
        adFrame.removeAllViews();
        adFrame.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads the next rewarded ad; RewardedLoadCallback logs the outcome. */
    public static void reloadAd(Activity activity) {
        // The loaded ad is not stored by this method; RewardedLoadCallback receives it.
        RewardedAd.load(activity, adUnitId("ADMOB_REWARDED_ADS_ID"), new AdRequest.Builder().build(),
                new RewardedLoadCallback());
    }
}
