/*
 * Touch handler for one pager page that flips its overlay controls between shown and hidden, using
 * the frame's visibility as the current state. When it shows them, it picks the action icon by
 * comparing the shared AppState.viewPager's current item with this page's position. It never
 * consumes the touch.
 */
package app.status.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.savevideos.deleted.R;

import app.ui.AppState;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleOverlayTouchListener implements View.OnTouchListener {
    public final View imageFrame;
    public final ImageView imgBack;
    public final ImageView imgDaD;
    public final ImageView imgDaD1;
    public final ImageView imgShare;
    public final int position;
    public final MediaPagerAdapter adapter;

    public ToggleOverlayTouchListener(View imageFrame, ImageView imgBack, ImageView imgDaD, ImageView imgDaD1, ImageView imgShare, int position, MediaPagerAdapter adapter) {
        this.imageFrame = imageFrame;
        this.imgBack = imgBack;
        this.imgDaD = imgDaD;
        this.imgDaD1 = imgDaD1;
        this.imgShare = imgShare;
        this.position = position;
        this.adapter = adapter;
    }

    // Shows or hides the overlay controls on touch
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(this.imageFrame, "$imageFrame");
        Intrinsics.checkNotNullParameter(this.imgBack, "$imgBack");
        Intrinsics.checkNotNullParameter(this.imgDaD, "$imgDaD");
        Intrinsics.checkNotNullParameter(this.imgDaD1, "$imgDaD1");
        Intrinsics.checkNotNullParameter(this.imgShare, "$imgShare");
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        // Only View.VISIBLE (0) and View.GONE (8) are handled, so a frame left View.INVISIBLE
        // makes the touch change nothing. The event's action is not read, so each delivered event
        // flips the state.
        if (this.imageFrame.getVisibility() == 0) {
            this.imageFrame.setVisibility(8);
            this.imgBack.setVisibility(8);
            this.imgDaD.setVisibility(8);
            this.imgDaD1.setVisibility(8);
            this.imgShare.setVisibility(8);
        } else if (this.imageFrame.getVisibility() == 8) {
            this.imageFrame.setVisibility(0);
            this.imgBack.setVisibility(0);
            this.imgDaD.setVisibility(0);
            this.imgDaD1.setVisibility(0);
            ViewPager viewPager = AppState.viewPager;
            Intrinsics.checkNotNull(viewPager);
            Context context;
            int drawableId;
            // For the page the pager is showing, both action views get ic_delete; for any other
            // position they get ic_baseline_download_24.
            if (viewPager.getCurrentItem() == this.position) {
                context = this.adapter.context;
                Intrinsics.checkNotNull(context);
                drawableId = R.drawable.ic_delete;
            } else {
                context = this.adapter.context;
                Intrinsics.checkNotNull(context);
                drawableId = R.drawable.ic_baseline_download_24;
            }
            this.imgDaD.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
            Context context2 = this.adapter.context;
            Intrinsics.checkNotNull(context2);
            this.imgDaD1.setImageDrawable(ContextCompat.getDrawable(context2, drawableId));
            // Share is shown last, after the icons are set; the hide branch above hides all five
            // views.
            this.imgShare.setVisibility(0);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
