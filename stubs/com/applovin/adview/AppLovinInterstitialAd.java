// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members the app calls. No ad is ever delivered: every load reports failure (code 204, no fill)
// to its listener on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    /** The dialog's show() loads nothing: it reports a failed load to its load listener. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdLoadListener loadListener;

            @Override
            public void setAdLoadListener(AppLovinAdLoadListener listener) {
                loadListener = listener;
            }

            // The display and click listeners are dropped here, unlike the AppLovin SDK, which
            // calls them as the ad is shown, hidden and tapped.
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public void setAdClickListener(AppLovinAdClickListener listener) {
            }

            @Override
            public void show() {
                AppLovinAdLoadListener listener = loadListener;
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(204));
                }
            }
        };
    }
}
