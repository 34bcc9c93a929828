/*
 * A CountDownTimer that delays a banner request. The caller creates AdmobAdsHelper.adView,
 * attaches it to adContainer and starts the timer; ticks only log, and onFinish issues the load.
 */
package app.ads.admob.manager.timer;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.ads.AdLogger;
import app.ads.admob.manager.AdmobAdsHelper;

/**
 * Counts down, then loads AdmobAdsHelper.adView, the banner the caller has put in adContainer.
 * A banner that is not in adContainer (no ad unit id) or an activity that is finishing loads
 * nothing.
 */
public class BannerTimer extends CountDownTimer {
    public final Activity activity;
    public final FrameLayout adContainer;
    public final String adSize;

    public BannerTimer(Activity activity, FrameLayout adContainer, String adSize, long millisInFuture,
            long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.adContainer = adContainer;
        this.adSize = adSize;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs the whole seconds left, rounded up: 2500 ms left prints 3, and 900 ms prints 1.
        Log.d("Tag", "onTick: " + (millisUntilFinished / 1000 + 1));
    }

    @Override
    public void onFinish() {
        AdView adView = AdmobAdsHelper.adView;
        // The parent check ties the load to this container: if adView was replaced or moved to
        // another frame before the timer ended, nothing loads.
        if (adView != null && adView.getParent() == adContainer && !activity.isFinishing()) {
            AdLogger.log("loading " + adSize + " banner");
            adView.loadAd(new AdRequest.Builder().build());
        }
    }
}
