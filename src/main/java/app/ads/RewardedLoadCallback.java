/*
 * A failed load logs the error's string form, while a successful load logs a fixed message and
 * keeps none of the RewardedAd it receives.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// Logs the result of loading a rewarded ad.
final public class RewardedLoadCallback extends RewardedAdLoadCallback {
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        String s = adError.toString();
        AdLogger.log(s);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdLogger.log("Ad was loaded.");

    }
}
