/*
 * Drives the AppLovin ads through static entry points: init starts the SDK; showInterstitialAd
 * builds a fresh dialog per call; showBanner swaps a new banner view into its frame. The native ad
 * is split into two steps that share the static fields nativeAdFrame and nativeAdView.
 * loadNativeAd must run first to record the frame and start the load. showNativeAd shows only what
 * the load listener has delivered by the time it is called. Load, display, click and revenue
 * events go to the attached listener objects, and logMessage and logEvent write debug lines.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * AppLovin side of the ads: a full-screen ad, a banner in a frame, and a native ad loaded into a
 * frame and shown later. Everything is logged under the tag "AdHelper".
 */
public final class AdHelper {

    /** The frame of the last loadNativeAd call and the ad view loaded for it, if any. */
    public static FrameLayout nativeAdFrame;
    public static MaxNativeAdView nativeAdView;

    public static void init(Activity activity) {
        // SdkInitListener.INSTANCE is a single shared listener, so every init call reports to the
        // same object.
        AppLovinSdk.initializeSdk(activity, SdkInitListener.INSTANCE);
    }

    /** Loads and shows a full-screen ad over activity. */
    public static void showInterstitialAd(Activity activity) {
        // Each call gets a new dialog and new load and display listeners; only the click logger is
        // shared between calls.
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
        dialog.setAdLoadListener(new AdLoadListener());
        dialog.setAdDisplayListener(new AdDisplayListener());
        dialog.setAdClickListener(AdClickLogger.INSTANCE);
        dialog.show();
    }

    /** Puts a banner in adFrame and loads it. */
    public static void showBanner(Activity activity, FrameLayout adFrame) {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, activity);
        adView.setAdLoadListener(new FailedAdLoadListener());
        adView.setAdDisplayListener(new AdDisplayListener());
        adView.setAdClickListener(AdClickLogger.INSTANCE);
        // Clearing first means repeated calls leave one banner in the frame instead of stacking
        // them.
        adFrame.removeAllViews();
        adFrame.addView(adView);
        adView.loadNextAd();
    }

    /** Starts loading a native ad for adFrame; showNativeAd puts it there. */
    public static void loadNativeAd(Activity activity, FrameLayout adFrame) {
        nativeAdFrame = adFrame;
        // Cleared so that a show before this load completes hides the frame instead of reusing the
        // previously loaded ad.
        nativeAdView = null;
        // The id comes from the preference store and is "" until RemoteConfigCompleteListener has
        // copied it there.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(AdLogger.adUnitId("APPLOVIN_NATIVE_ADS_ID"), activity);
        loader.setRevenueListener(MaxAdRevenueTracker.INSTANCE);
        loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
                // Only stored here; nothing appears on screen until showNativeAd runs.
                nativeAdView = adView;
                logMessage("onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                // A failure leaves nativeAdView null, so a later showNativeAd hides the frame.
                logMessage("onNativeAdLoadFailed: " + error.getMessage());
            }
        });
        loader.loadAd();
    }

    /** Shows the loaded native ad in its frame; with none loaded the frame is hidden. */
    public static void showNativeAd() {
        FrameLayout adFrame = nativeAdFrame;
        // nativeAdFrame is null until loadNativeAd has run once; in that case nothing happens.
        if (adFrame == null) {
            return;
        }
        if (nativeAdView != null) {
            adFrame.removeAllViews();
            adFrame.addView(nativeAdView);
        } else {
            // Only this branch changes visibility; the show branch above does not set the frame
            // back to visible.
            adFrame.setVisibility(View.GONE);
            logMessage("native ad is not loaded");
        }
    }

    public static void logEvent(String event) {
        Log.d("AdHelper", "event: " + event);
    }

    public static void logMessage(String message) {
        Log.d("AdHelper", message);
    }
}
