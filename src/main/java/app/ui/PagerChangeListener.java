/*
 * Pauses video whenever the viewer's pager selects a new page. It reads the activity's adapters at
 * that moment rather than at construction, so an adapter assigned later is still seen. The scroll
 * callbacks are required by the interface and do nothing.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.pelvavex.savevideos.deleted.activities.ItemsViewerActivity;

import app.status.saver.main.databinding.ItemsViewerBinding;

/**
 * Page changes of the viewer's pager. Leaving a page stops its video: the adapter in use holds one
 * player for all pages, and it is paused when another page is selected.
 */
public final class PagerChangeListener implements ViewPager.OnPageChangeListener {
    public final ItemsViewerActivity activity;
    public final ItemsViewerBinding binding;

    public PagerChangeListener(ItemsViewerActivity activity, ItemsViewerBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only one of the two adapters is set, see ItemsViewerActivity.inflateBinding.
        Player player = null;
        // videoAdapter is checked first; the image adapter's player is used only when no video
        // adapter exists.
        if (activity.videoAdapter != null) {
            player = activity.videoAdapter.player;
        } else if (activity.imageAdapter != null) {
            player = activity.imageAdapter.player;
        }
        if (player != null) {
            // setPlayWhenReady(false) pauses without releasing, so the player keeps its media and
            // position.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
