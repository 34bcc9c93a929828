package app.ads;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success listener for an update-info request. activity and requestCode are passed unchanged to
 * updateManager.startUpdateFlowForResult.
 */
public final class UpdateSuccessListener implements OnSuccessListener {

    public final int requestCode;
    public final Activity activity;

    public UpdateSuccessListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            Activity activity = this.activity;
            int code = requestCode;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
            // Starts the update flow (type 1) when the update info allows it.
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                // AppHelper.updateManager must be set before this runs. checkNotNull throws
                // otherwise, and that exception is rethrown as is.
                AppUpdateManager updateManager = AppHelper.updateManager;
                Intrinsics.checkNotNull(updateManager);
                updateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, code);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the update flow without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
