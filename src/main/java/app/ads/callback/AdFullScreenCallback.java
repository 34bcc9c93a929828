/*
 * Handles AdMob full-screen ad events for one App.AdHolder. On dismissal, or on a failure to show,
 * it clears the holder's ad and showing flag, tells the close callback, then starts loading the
 * next ad with the stored activity. A showed event is only logged under the app's log tag.
 */
package app.ads.callback;

import android.app.Activity;
import android.util.Log;

import com.example.adsmanager.Classes.Applications.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {

  public final App.AdHolder adState;
  public final App app;
  public final App.AdCloseCallback closeListener;
  public final Activity activity;

  @Override
  public void onAdDismissedFullScreenContent() {
    // The ad and flag are reset before closeListener runs, so the callback already sees the holder
    // as idle; the reload comes last.
    this.adState.ad = null;
    this.adState.isShowingAd = false;
    Log.d(this.app.logTag, "onAdDismissedFullScreenContent.");
    this.closeListener.onAdClosed();
    this.adState.loadAd(this.activity);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    // Handled like a dismissal, so a failed show still reaches closeListener and still triggers a
    // new load.
    this.adState.ad = null;
    this.adState.isShowingAd = false;
    Log.d(this.app.logTag, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
    this.closeListener.onAdClosed();
    this.adState.loadAd(this.activity);
  }

  @Override
  public void onAdShowedFullScreenContent() {
    Log.d(this.app.logTag, "onAdShowedFullScreenContent.");
  }

  public AdFullScreenCallback(
      App.AdHolder adState,
      App app,
      App.AdCloseCallback closeListener,
      Activity activity
  ) {
    this.adState = adState;
    this.app = app;
    this.closeListener = closeListener;
    this.activity = activity;
  }
}
