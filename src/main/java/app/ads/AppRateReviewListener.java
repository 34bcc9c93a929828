/*
 * Handles the result of a review-info request. On failure it logs the exception's message and
 * stops; on success it launches the in-app review flow on the stored activity with the returned
 * ReviewInfo, and ReviewResultLogger logs the outcome of that flow.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class AppRateReviewListener implements OnCompleteListener {
    public final ReviewManager manager;

    public final Activity activity;

    @Override
    public final void onComplete(Task task) {
        ReviewManager manager = this.manager;
        Activity activity = this.activity;
        // getResult is read only on the success path, because on a failed task it would throw
        // instead of returning ReviewInfo.
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // A failed task with no exception still logs, and the message then contains the text
            // "null".
            Log.d("Tag", "appRateUp Error : " + (exception != null ? exception.getLocalizedMessage() : null) + ' ');
            return;
        }
        // The cast holds when this listener is attached to a task whose result is ReviewInfo.
        ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
        Task reviewFlow;
        // Launches the in-app review dialog through the Play Core wrapper activity.
        // reviewFlow finishes only when that activity reports back.
        reviewFlow = manager.launchReviewFlow(activity, reviewInfo);
        reviewFlow.addOnCompleteListener(ReviewResultLogger.INSTANCE);
    }

    public AppRateReviewListener(ReviewManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
