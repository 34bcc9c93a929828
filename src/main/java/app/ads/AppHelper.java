package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallState;

import app.aldazo.AdCallback;

import f.n.b.h_2;

/**
 * Static helpers for in-app review, flexible update and app sharing. updateManager is one shared
 * field, so each startFlexibleUpdate call replaces it.
 */
public final class AppHelper {

  public static d.g.b.c.a.a.b_2 updateManager;

  public static final void requestReview(Activity activity) {
    h_2.e(activity, "<this>");
    // Falls back to the activity itself when no application context is returned, so the manager
    // always gets a non-null context.
    Context applicationContext = activity.getApplicationContext();
    if (applicationContext == null) {
      applicationContext = activity;
    }
    d.g.b.c.a.d.h_2 reviewManager = new d.g.b.c.a.d.h_2(new d.g.b.c.a.d.l(applicationContext));
    h_2.d(reviewManager, "create(this)");


    d.g.b.c.a.d.l reviewService = reviewManager.a;
    d.g.b.c.a.d.c.h_2 logger = d.g.b.c.a.d.l.a;
    logger.b("requestInAppReview (%s)", new Object[] {reviewService.c});
    Task reviewTask;
    d.g.b.c.a.d.c.r serviceClient = reviewService.b;
    // With no service client the task fails at once with code -1 and no request is posted. The
    // listener below still runs on that failed task.
    if (serviceClient == null) {
      Object[] args = new Object[0];
      if (Log.isLoggable("PlayCore", 6)) {
        Log.e("PlayCore", d.g.b.c.a.d.c.h_2.c (logger.a_4, "Play Store app is either not installed or not the official version", args));
      }
      reviewTask = Tasks.forException(new d.g.b.c.a.d.a(-1));
    } else {
      TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
      d.g.b.c.a.d.j reviewRequest = new d.g.b.c.a.d.j(reviewService, taskCompletionSource, taskCompletionSource);
      synchronized (serviceClient.g) {
        serviceClient.f.add(taskCompletionSource);
        taskCompletionSource.getTask().addOnCompleteListener(new
            d.g.b.c.a.d.c.j(serviceClient, taskCompletionSource));
      }
      synchronized (serviceClient.g) {
        if ((serviceClient.l.getAndIncrement() > 0)) {
          d.g.b.c.a.d.c.h_2 clientLogger = serviceClient.c;
          Object[] connectedArgs = new Object[0];
          if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", d.g.b.c.a.d.c.h_2.c(clientLogger.a_4, "Already connected to the service.",
                connectedArgs));
          }
        }
      }
      d.g.b.c.a.d.c.l postRunnable = new d.g.b.c.a.d.c.l(serviceClient, taskCompletionSource, reviewRequest);
      serviceClient.a().post(postRunnable);
      reviewTask = taskCompletionSource.getTask();
    }
    h_2.d(reviewTask, "manager.requestReviewFlow()");
    // Runs on both success and failure of the request.
    reviewTask.addOnCompleteListener(new AppRateReviewListener(reviewManager, activity));

  }

  public static final void startFlexibleUpdate(Activity activity, AdCallback listener, int requestCode) {
    h_2.e(activity, "<this>");
    h_2.e(listener, "listener");
    d.g.b.c.a.a.t appUpdateService;
    // Builds the shared update service only once per process, under a class lock, so two first
    // calls at the same time still create one instance.
    synchronized (d.g.b.b.a.class) {
      if (d.g.b.b.a.a_4 == null) {
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext == null) {
          applicationContext = activity;
        }
        d.g.b.c.a.a.i updateModule = new d.g.b.c.a.a.i(applicationContext);
        d.g.b.b.a.a_4 = new d.g.b.c.a.a.t(updateModule);
      }
      appUpdateService = d.g.b.b.a.a_4;
    }
    // Each call adds another state listener to the same manager. A listener removes itself only
    // after status 4, so earlier listeners stay attached until then.
    updateManager = (d.g.b.c.a.a.b_2) appUpdateService.f.zza();
    assert updateManager != null;
    updateManager.b(new d.g.b.c.a.b.b_2() {
      @Override
      public void a(Object value) {

        // The AdCallback methods carry update events here: downloaded calls onAdShown, installed
        // calls onAdClosed, and canceled calls onAdLoaded.
        InstallState state = (InstallState) value;
        h_2.e(state, "state");
        // install status: 11 = downloaded, 4 = installed, 6 = canceled
        if (state.c() == 11) {
          listener.onAdShown();
        } else if (state.c() == 4) {
          listener.onAdClosed();
          assert updateManager != null;
          // Detaches once the update is installed, so later state changes no longer reach this
          // listener.
          updateManager.d(this);
        } else if (state.c() == 6) {
          listener.onAdLoaded();
        }
      }
    });
    assert updateManager != null;
    // Success starts the update flow with requestCode. Failure and cancel both go to the same
    // listener through adapters.
    updateManager.a().addOnSuccessListener(new UpdateSuccessListener(activity, requestCode))
        .addOnFailureListener(new FailureListenerAdapter(listener))
        .addOnCanceledListener(new CanceledListenerAdapter(listener));

  }

  public static final void shareApp(Activity activity, String appName, String packageName) {

    h_2.e(activity, "<this>");
    h_2.e(appName, "appName");
    h_2.e(packageName, "packageName");
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, appName);
      String sAux = "\nLet me recommend you this application\n\n";
      sAux += "https://play.google.com/store/apps/details?id=";
      sAux += packageName;
      sAux = f.s.c_2.p(sAux);
      intent.putExtra(Intent.EXTRA_TEXT, sAux);
      activity.startActivity(Intent.createChooser(intent, "Share App"));
    } catch (Exception e) {
      Log.d("Tag", "appSharing Error : " + e.getLocalizedMessage() + " ");
    }

  }

}
