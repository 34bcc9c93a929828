/*
 * A Runnable that ends MainActivity's loading state. It first requests an interstitial ad, then
 * hides the loading view, loading text, shared progress bar and toolbar. Finally it shows the
 * support action bar with no elevation. Any exception is logged and stops the remaining steps.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.ads.timer.AdDisplayController;

import com.pelvavex.savevideos.deleted.activities.MainActivity;

public final class MainActivityShowUiRunnable implements Runnable {
    public final MainActivity activity;

    // Hides the loading views, shows the action bar again and removes its elevation
    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        try {
            AdDisplayController.showInterstitialAd(mainActivity, mainActivity, 0L);


            View view = mainActivity.loadingView;

            // The null checks let this run before loadingView or tvLoading are bound.
            if (view != null) view.setVisibility(View.GONE);
            TextView textView = mainActivity.tvLoading;

            if (textView != null) textView.setVisibility(View.GONE);
            // AppState.progressBar must already be set; if it is null, the NullPointerException is
            // caught below and the action bar is left hidden.
            AppState.progressBar.setVisibility(View.GONE);
            ViewGroup mainActivityToolBar = mainActivity.toolbarMainActivity;

            if (mainActivityToolBar != null) mainActivityToolBar.setVisibility(View.GONE);

            // ContentLoadingProgressBar.hide also cancels any pending delayed show, so the bar
            // does not reappear after being set to GONE.
            AppState.progressBar.hide();

            // getSupportActionBar returns null when the activity has no action bar; show() then
            // throws, and the catch logs it.
            ActionBar actionBar = mainActivity.getSupportActionBar();

            // This reverses the hide() in MainActivity.onCreate.
            actionBar.show();

            // Zero elevation removes the shadow under the bar.
            actionBar.setElevation(0.0F);

        } catch (Exception exception) {
            Log.d("Tag", String.valueOf("Main Activity Error : " + exception.getLocalizedMessage() + ' '));
        }

    }

    public MainActivityShowUiRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
