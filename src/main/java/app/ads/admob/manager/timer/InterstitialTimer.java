/*
 * Delays an AdMob interstitial. When the countdown ends, onFinish starts a load, and the load
 * callback both stores the ad in AdmobAdsHelper.interstitialAd and shows it. The activity and
 * fragmentManager captured at construction are checked only when the load completes, which can be
 * well after the timer has finished.
 */
package app.ads.admob.manager.timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdLogger;
import app.ads.FullScreenAdCallback;
import app.ads.admob.manager.AdmobAdsHelper;

/**
 * Counts down, then loads an interstitial into AdmobAdsHelper.interstitialAd and shows it over
 * activity, unless the activity is finishing or its fragment state is already saved by then.
 */
public class InterstitialTimer extends CountDownTimer {
    public final Activity activity;
    public final FragmentManager fragmentManager;

    public InterstitialTimer(Activity activity, FragmentManager fragmentManager, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Same rounding as the banner timer: 1500 ms left prints 2.
        Log.d("Tag", "onTick: " + (millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        // The ad unit id is read when the timer ends, not when the timer was created.
        InterstitialAd.load(activity, AdLogger.adUnitId("ADMOB_INTERSTITIAL_ADS_ID"), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stored even when the ad is not shown below, so the loaded ad stays
                        // reachable through the shared field.
                        AdmobAdsHelper.interstitialAd = interstitialAd;
                        // isStateSaved is true after onSaveInstanceState; showing is skipped then,
                        // as well as while the activity is finishing.
                        if (!activity.isFinishing() && !fragmentManager.isStateSaved()) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback());
                            interstitialAd.show(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Cleared on failure so an ad from an earlier timer is not left in the
                        // shared field.
                        AdmobAdsHelper.interstitialAd = null;
                        AdLogger.log("Interstitial onAdFailedToLoad:" + adError.getMessage());
                    }
                });
    }
}
