package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Shared stateless listener. getResult throws if the task failed, so it is read, and logged, only
 * for a successful task.
 */
public final class ReviewResultLogger implements OnCompleteListener {
    public static final ReviewResultLogger INSTANCE = new ReviewResultLogger();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("Tag", "appRateUs Result : " + task.getResult() + " ");
        }
    }
}
