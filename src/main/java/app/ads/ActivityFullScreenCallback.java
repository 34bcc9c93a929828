/*
 * Handles a full-screen ad closing or failing to show by logging the event and clearing the shared
 * AdLogger.rewardedAd. Only on dismissal does it also ask AdLogger to reload using the activity
 * given at construction.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ActivityFullScreenCallback extends FullScreenContentCallback {

    public final Activity activity;
    public ActivityFullScreenCallback(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.log("Ad was dismissed.");
        AdLogger.rewardedAd = null;
        // The reference is cleared first, so the reload starts with no rewarded ad held.
        AdLogger.reloadAd(activity);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLogger.log("Ad failed to show.");
        AdLogger.rewardedAd = null;


    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.log("Ad showed fullscreen content.");

    }
}
