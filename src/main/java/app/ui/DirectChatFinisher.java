/*
 * A Runnable that finishes the given DirectChatActivity. It then passes the same activity as both
 * arguments to AdDisplayController.showInterstitialAd with 2L.
 */
package app.ui;

import app.ads.timer.AdDisplayController;

import com.pelvavex.savevideos.deleted.activities.DirectChatActivity;

public final class DirectChatFinisher implements Runnable {
    public final DirectChatActivity activity;

    @Override
    public final void run() {

        DirectChatActivity directChatActivity = this.activity;
        // finish() only schedules teardown, so the activity is still passed to the ad call on the
        // next line.
        directChatActivity.finish();
        AdDisplayController.showInterstitialAd(
                directChatActivity,
                directChatActivity,
                2L);
    }

    public DirectChatFinisher(DirectChatActivity activity) {
        this.activity = activity;
    }
}
