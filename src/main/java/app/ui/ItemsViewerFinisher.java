/*
 * A Runnable that only finishes the given ItemsViewerActivity, with no ad call, ready to be posted
 * to a handler or view.
 */
package app.ui;

import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

public final class ItemsViewerFinisher implements Runnable {
    public final ItemsViewerActivity activity;

    @Override
    public final void run() {
        ItemsViewerActivity itemsViewerActivity = this.activity;
        itemsViewerActivity.finish();
    }

    public ItemsViewerFinisher(ItemsViewerActivity activity) {
        this.activity = activity;
    }
}
