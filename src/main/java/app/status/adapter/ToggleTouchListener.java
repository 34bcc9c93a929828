/*
 * Touch handler that toggles a page's overlay frame and icons like ToggleControlsClick, but driven
 * by touch events. It runs for each event it receives, whatever the action, and always returns
 * false, so the event is not consumed and the view's other handling still gets it. When showing
 * the controls it hides imgDaD and imgDaD1 on the pager's current page and shows them on other
 * pages, instead of swapping their drawables.
 */
package app.status.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleTouchListener implements android.view.View.OnTouchListener {

    public final View imageFrame;

    public final ImageView imgBack;

    public final ImageView imgDaD;

    public final ImageView imgDaD1;

    public final ImageView imgShare;

    public final int position;

    /**
     * Note the order: the fourth ImageView is the share icon and the last is imgDaD1, unlike in
     * ToggleControlsClick's constructor.
     */
    public ToggleTouchListener(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, int i, ImageView imageView4) {

        this.imageFrame = view;

        this.imgBack = imageView;

        this.imgDaD = imageView2;

        this.imgShare = imageView3;

        this.position = i;

        this.imgDaD1 = imageView4;

    }

    @Override // android.view.View.OnTouchListener

    public final boolean onTouch(View view, MotionEvent motionEvent) {

        View view2 = this.imageFrame;

        ImageView imageView = this.imgBack;

        ImageView imageView2 = this.imgDaD;

        ImageView imageView3 = this.imgShare;

        int i = this.position;

        ImageView imageView4 = this.imgDaD1;

        Intrinsics.checkNotNullParameter(view2, "$imageFrame");

        Intrinsics.checkNotNullParameter(imageView, "$imgBack");

        Intrinsics.checkNotNullParameter(imageView2, "$imgDaD");

        Intrinsics.checkNotNullParameter(imageView3, "$imgShare");

        Intrinsics.checkNotNullParameter(imageView4, "$imgDaD1");

        if (view2.getVisibility() == 0) {

            view2.setVisibility(8);

            imageView.setVisibility(8);

            imageView2.setVisibility(8);

            imageView4.setVisibility(8);

            imageView3.setVisibility(8);

            return false;

        } else if (view2.getVisibility() != 8) {
            // Visibility INVISIBLE (4) leaves every view as it is.
            return false;
        } else {

            view2.setVisibility(0);

            imageView.setVisibility(0);

            ViewPager viewPager = AppState.viewPager;

            Intrinsics.checkNotNull(viewPager);

            // Example: position 1 with the pager on page 1 leaves both action icons gone; with the
            // pager on page 0 they are shown.
            if (viewPager.getCurrentItem() == i) {

                imageView2.setVisibility(8);

                imageView4.setVisibility(8);

            } else {

                imageView2.setVisibility(0);

                imageView4.setVisibility(0);
            }

            imageView3.setVisibility(0);
            return false;
        }
    }
}
