/*
 * A Runnable that finishes the given ItemsViewerActivity. It then hands the same activity twice,
 * with 2L, to AdDisplayController.showInterstitialAd.
 */
package app.ui;

import app.ads.timer.AdDisplayController;

import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

public final class ItemsViewerDelayedFinisher implements Runnable {
    public final ItemsViewerActivity activity;

    @Override
    public final void run() {
        ItemsViewerActivity itemsViewerActivity = this.activity;
        // finish() only schedules teardown, so the activity can still be passed to the ad call
        // below.
        itemsViewerActivity.finish();
        AdDisplayController.showInterstitialAd(itemsViewerActivity, itemsViewerActivity, 2L);
    }

    public ItemsViewerDelayedFinisher(ItemsViewerActivity activity) {
        this.activity = activity;
    }
}
