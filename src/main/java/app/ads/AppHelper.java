/*
 * Wraps three Play actions for an activity: asking for an in-app review, starting an in-app
 * update, and sharing the app's store link. The review and update paths build their manager from
 * the application context, falling back to the activity itself, and hand the asynchronous task
 * results to listener classes. The update path reports install progress through the ad-style
 * AdCallback methods, so callers receive onAdShown, onAdClosed and onAdLoaded as update events.
 * The latest update manager is kept in a static field that the install-state listener reads when
 * it unregisters.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.aldazo.AdCallback;

import kotlin.text.StringsKt;

public final class AppHelper {

  /**
   * Shared with the install-state listener, which unregisters from whatever manager this holds at
   * that moment; each startFlexibleUpdate call replaces it.
   */
  public static AppUpdateManager updateManager;

  /**
   * Only requests the review flow here; AppRateReviewListener receives the manager and the
   * activity when the request task completes.
   */
  public static final void requestReview(Activity activity) {
    Context applicationContext = activity.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = activity;
    }
    ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
    Task reviewTask = reviewManager.requestReviewFlow();
    reviewTask.addOnCompleteListener(new AppRateReviewListener(reviewManager, activity));

  }

  public static final void startFlexibleUpdate(Activity activity, AdCallback listener, int requestCode) {
    Context applicationContext = activity.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = activity;
    }
    updateManager = AppUpdateManagerFactory.create(applicationContext);
    assert updateManager != null;
    // Maps install statuses to AdCallback calls and unregisters itself only on the installed
    // status, so it stays registered through the downloaded and canceled states.
    updateManager.registerListener(new InstallStateUpdatedListener() {
      @Override
      public void onStateUpdate(InstallState value) {

        InstallState state = (InstallState) value;
        // install status: 11 = downloaded, 4 = installed, 6 = canceled
        if (state.installStatus() == 11) {
          listener.onAdShown();
        } else if (state.installStatus() == 4) {
          listener.onAdClosed();
          assert updateManager != null;
          updateManager.unregisterListener(this);
        } else if (state.installStatus() == 6) {
          listener.onAdLoaded();
        }
      }
    });
    assert updateManager != null;
    // The update-info result goes to UpdateSuccessListener with activity and requestCode; a failed
    // or canceled info request is reported to listener through the two adapters.
    updateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateSuccessListener(activity, requestCode))
        .addOnFailureListener(new FailureListenerAdapter(listener))
        .addOnCanceledListener(new CanceledListenerAdapter(listener));

  }

  public static final void shareApp(Activity activity, String appName, String packageName) {

    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, appName);
      // With packageName "com.example.app" the text is a blank line, the recommendation line,
      // another blank line, then the store URL ending in id=com.example.app.
      String sAux = "\nLet me recommend you this application\n\n";
      sAux += "https://play.google.com/store/apps/details?id=";
      sAux += packageName;
      // trimIndent drops the leading blank line produced by the opening newline, so the shared
      // text starts with the recommendation line.
      sAux = StringsKt.trimIndent(sAux);
      intent.putExtra(Intent.EXTRA_TEXT, sAux);
      activity.startActivity(Intent.createChooser(intent, "Share App"));
    } catch (Exception e) {
      // Any exception while building or starting the share intent is only logged and never reaches
      // the caller.
      Log.d("Tag", "appSharing Error : " + e.getLocalizedMessage() + " ");
    }

  }

}
