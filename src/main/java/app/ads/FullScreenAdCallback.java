/*
 * Mirrors a full-screen ad's lifecycle into the stored ADS_LOADED flag. The flag is set true once
 * the ad is on screen. On dismissal or a failure to show, the flag goes back to false and
 * AdLogger.fullScreenAd is dropped. Clicks and impressions are only logged.
 */
package app.ads;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.storage.PreferenceStore;

// Logs full-screen ad events and stores whether an ad is currently showing.
final public class FullScreenAdCallback extends FullScreenContentCallback {
    @Override
    public void onAdClicked() {
        AdLogger.log("Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log("Ad dismissed fullscreen content.");
        AdLogger.fullScreenAd = null;
        PreferenceStore preferenceStore = App.preferenceStore;
        // App.preferenceStore can be null here; then the flag is left as it was, but the ad
        // reference is still cleared.
        if (preferenceStore != null) {
            preferenceStore.putBoolean("ADS_LOADED",false);
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError p0) {
        // The base handler runs first, then state is reset exactly as on dismissal.
        super.onAdFailedToShowFullScreenContent(p0);
        AdLogger.log( "Ad failed to show fullscreen content.");
        AdLogger.fullScreenAd = null;
        PreferenceStore preferenceStore = App.preferenceStore;
        if (preferenceStore != null) {
            preferenceStore.putBoolean("ADS_LOADED",false);
        }

    }

    @Override
    public void onAdImpression() {
        AdLogger.log( "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        PreferenceStore preferenceStore = App.preferenceStore;
        if (preferenceStore != null) {
            preferenceStore.putBoolean("ADS_LOADED",true);
        }
        AdLogger.log("Ad showed fullscreen content.");
    }
}
