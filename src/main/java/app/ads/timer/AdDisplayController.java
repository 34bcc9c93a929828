/*
 * Decides whether, and through which ad network, to show interstitial, native and banner ads,
 * based on two settings read from App.preferenceStore. loadSettings should run first: until then
 * adsVisible is null and every show method takes its ads-off branch. For interstitial and native
 * ads, adStrategy picks AdMob through AdLogger (0), AppLovin through AdHelper (1), or, for any
 * other value, AdMob when it already holds a loaded ad and AppLovin otherwise. A positive delay
 * defers that choice to a CountDownTimer kept in the shared bannerTimer, while banners show at
 * once. Each show method catches and prints any exception instead of passing it on.
 */
package app.ads.timer;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.adsmanager.Classes.Applications.App;

import app.ads.AdHelper;
import app.ads.AdLogger;

import java.util.concurrent.TimeUnit;

public final class AdDisplayController {

  /**
   * 0 means ads are shown; any other value, or null before loadSettings, turns every show method
   * off.
   */
  public static Integer adsVisible;
  /**
   * A null value makes the interstitial and native methods skip showing, while showAd treats null
   * as AdMob.
   */
  public static  Integer adStrategy;
  /**
   * Holds only the latest timer. Banner and native calls both assign it, and cancel the earlier
   * timer first.
   */
  public static CountDownTimer bannerTimer;

  /**
   * Both settings default to 0 (ads visible, AdMob) and take the stored value only when the store
   * is set and the value is 0 or more, so a negative stored value keeps the default.
   */
  public static final void loadSettings(Application app) {
    adsVisible = 0;
    if (App.preferenceStore != null) {
      if (App.preferenceStore.getInt("ADS_VISIBLE") > -1) {
        adsVisible = App.preferenceStore.getInt("ADS_VISIBLE");
      }
    }
    adStrategy = 0;

    if ((App.preferenceStore) != null) {
      if (App.preferenceStore.getInt("ADS_STRATEGY_KEY") > -1) {
        adStrategy = App.preferenceStore.getInt("ADS_STRATEGY_KEY");
      }
    }
  }

  public static final void showInterstitialAd(
      AppCompatActivity hostActivity,
      Activity activity,
      final long delayInSecs
  ) {
    try {
      if (adsVisible != null && adsVisible == 0) {
        // Both wrappers are initialised on each call regardless of strategy, which the default
        // case relies on because it may pick either network.
        AdHelper.init(activity);
        AdLogger.init(activity);

        if (delayInSecs > 0) {
          // For delayInSecs 3, totalTime is 3000 ms with a tick every 1000 ms; adStrategy is read
          // only in onFinish, so a change to it during the wait still applies.
          long totalTime = TimeUnit.SECONDS.toMillis(delayInSecs);
          long countDownInterval = TimeUnit.SECONDS.toMillis(1);
          // Keeps one pending delayed ad at a time, shared with showNativeAd; a cancelled timer
          // never reaches onFinish.
          if (bannerTimer != null) bannerTimer.cancel();
          bannerTimer = new CountDownTimer(totalTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
              // Rounds the remaining time up for the log: 2400 ms left gives 2 + 1 = 3.
              long value = (millisUntilFinished / 1000) + 1;

              Log.d("Tag", "onTick: " + value);
            }

            @Override
            public void onFinish() {

              // strategy: 0 = AdMob, 1 = AppLovin, otherwise AdMob when its ad is ready
              if (adStrategy != null) {
                switch (adStrategy) {
                  case 0: {
                    Log.d("Tag", "bannerAds: admob Ads");
                    AdLogger.showInterstitialAd(activity);
                    break;
                  }

                  case 1: {
                    Log.d("Tag", "bannerAds: applovin Ads");
                    AdHelper.showInterstitialAd(activity);
                    break;
                  }

                  default: {
                    // With a strategy such as 2, a preloaded AdMob interstitial is shown if one
                    // exists; otherwise AppLovin is asked instead.
                    if (AdLogger.preloadedInterstitial != null) {
                      Log.d("Tag", "bannerAds: admob Ads");
                      AdLogger.showInterstitialAd(activity);
                    } else {
                      Log.d("Tag", "bannerAds: applovin Ads");
                      AdHelper.showInterstitialAd(activity);
                    }
                  }
                }
              }
            }
          }.start();

        } else {
          // The same selection as onFinish, run at once when delayInSecs is 0 or negative.
          if (adStrategy != null) {
            switch (adStrategy) {
              case 0: {
                Log.d("Tag", "bannerAds: admob Ads");
                AdLogger.showInterstitialAd(activity);
                break;
              }

              case 1: {
                Log.d("Tag", "bannerAds: applovin Ads");

                AdHelper.showInterstitialAd(activity);
                break;
              }

              default: {
                if (AdLogger.preloadedInterstitial != null) {
                  Log.d("Tag", "bannerAds: admob Ads");
                  AdLogger.showInterstitialAd(activity);
                } else {
                  Log.d("Tag", "bannerAds: applovin Ads");
                  AdHelper.showInterstitialAd(activity);
                }
              }
            }
          }
        }
      } else {
        // Ads off: nothing is initialised or shown, and only a debug log is written.
        showMessage("ads is not visible");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a native ad in adFrame by the same visibility, strategy and delay rules as
   * showInterstitialAd; visibleCheckbox is forwarded to the AdMob path.
   */
  public static final void showNativeAd(
      AppCompatActivity hostActivity,
      Activity activity,
      FrameLayout adFrame,
      CheckBox adsCheckbox,
      long delayInSecs,
      boolean visibleCheckbox
  ) {
    try {
      if (adsVisible != null && adsVisible == 0) {
        // The AppLovin native ad is loaded into adFrame on every call, before any delay and
        // whatever the strategy; AdHelper.showNativeAd later takes no arguments.
        AdHelper.loadNativeAd(activity, adFrame);

        if (delayInSecs > 0) {
          long totalTime = TimeUnit.SECONDS.toMillis(delayInSecs);
          long countDownInterval = TimeUnit.SECONDS.toMillis(1);
          // This also cancels a pending delayed interstitial, because both methods share
          // bannerTimer.
          if (bannerTimer != null) bannerTimer.cancel();
          bannerTimer = new CountDownTimer(totalTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
              long value = (millisUntilFinished / 1000) + 1;
              Log.d("Tag", "onTick: " + value);
            }

            @Override
            public void onFinish() {

              if (adStrategy != null) {
                switch (adStrategy) {
                  case 0: {
                    Log.d("Tag", "nativeAds: admob ads");
                    AdLogger.showNativeAd(activity, adFrame, null, visibleCheckbox);
                    break;
                  }

                  case 1: {
                    Log.d("Tag", "nativeAds: applovin ads");
                    AdHelper.showNativeAd();
                    break;
                  }

                  default: {
                    // Here AdMob readiness is judged by AdLogger.nativeAd being non-null, not by
                    // the preloaded interstitial.
                    if (AdLogger.nativeAd != null) {
                      Log.d("Tag", "nativeAds: admob ads");
                      AdLogger.showNativeAd(activity, adFrame, null, visibleCheckbox);
                    } else {
                      Log.d("Tag", "nativeAds: applovin ads");
                      AdHelper.showNativeAd();
                    }
                  }
                }
              }
            }
          }.start();

        } else {
          if (adStrategy != null) {
            switch (adStrategy) {
              case 0: {
                Log.d("Tag", "nativeAds: admob ads");
                AdLogger.showNativeAd(activity, adFrame, null, visibleCheckbox);
                break;
              }

              case 1: {
                Log.d("Tag", "nativeAds: applovin ads");
                AdHelper.showNativeAd();
                break;
              }

              default: {
                if (AdLogger.nativeAd != null) {
                  Log.d("Tag", "nativeAds: admob ads");
                  AdLogger.showNativeAd(activity, adFrame, null, visibleCheckbox);
                } else {
                  Log.d("Tag", "nativeAds: applovin ads");
                  AdHelper.showNativeAd();
                }
              }
            }
          }
        }
      } else {
        // GONE removes the empty ad slot from the layout while ads are off.
        adFrame.setVisibility(View.GONE);
        showMessage("ads is not visible");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows a banner of the size named by adSize (an AdSize name such as "BANNER") inside adFrame,
   * by the same settings as the two methods above. The frame is hidden when ads are off.
   */
  public static final void showAd(Activity activity, FrameLayout adFrame, String adSize) {
    try {
      if (adsVisible != null && adsVisible == 0) {
        // Both wrappers are initialised here too, though only one shows the banner; adSize reaches
        // only the AdMob path.
        AdHelper.init(activity);
        AdLogger.init(activity);
        // strategy 1 = AppLovin; any other value = AdMob
        if (adStrategy != null && adStrategy == 1) {
          Log.d("Tag", "bannerAds: applovin Ads");
          AdHelper.showBanner(activity, adFrame);
        } else {
          Log.d("Tag", "bannerAds: admob Ads");
          AdLogger.showBanner(activity, adFrame, adSize);
        }
      } else {
        adFrame.setVisibility(View.GONE);
        showMessage("ads is not visible");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The decisions above log through this under tag "Tag"; nothing is shown to the user.
   */
  public static final void showMessage(String message) {
    Log.d("Tag", "showMessage: " + message + " ");
  }
}
