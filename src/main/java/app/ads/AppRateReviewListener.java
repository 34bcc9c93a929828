package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Completion listener for the review-info request. On success it starts the review flow on
 * activity and logs the outcome through ReviewResultLogger.
 */
public final class AppRateReviewListener implements OnCompleteListener {
    public final d.g.b.c.a.d.h_2 manager;

    public final Activity activity;

    @Override
    public final void onComplete(Task task) {
        d.g.b.c.a.d.h_2 manager = this.manager;
        Activity activity = this.activity;
        // A failed request only logs its message, or null when there is no exception, and never
        // shows a dialog.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            Log.d("Tag", "appRateUp Error : " + (exception != null ? exception.getLocalizedMessage() : null) + ' ');
            return;
        }
        d.g.b.c.a.d.b_2 reviewInfo = (d.g.b.c.a.d.b_2) task.getResult();
        Task reviewFlow;
        // When reviewInfo.d() is true, no activity is started and an already completed task stands
        // in for the flow.
        if (reviewInfo.d()) {
            reviewFlow = Tasks.forResult((Object) null);
        } else {
            // Launches the in-app review dialog through the Play Core wrapper activity.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.c());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            // source completes through the result receiver handed to the wrapper activity, so
            // reviewFlow finishes only when that activity reports back.
            TaskCompletionSource source = new TaskCompletionSource<>();
            intent.putExtra("result_receiver", new d.g.b.c.a.d.g_2(manager.b, source));
            activity.startActivity(intent);
            reviewFlow = source.getTask();
        }
        reviewFlow.addOnCompleteListener(ReviewResultLogger.INSTANCE);
    }

    public AppRateReviewListener(d.g.b.c.a.d.h_2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
