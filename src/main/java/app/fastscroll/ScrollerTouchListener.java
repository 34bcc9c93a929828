package app.fastscroll;

import android.view.MotionEvent;
import android.view.View;

import app.fastscroll.indicator.IndicatorView;
import app.fastscroll.indicator.ViewProvider;

import com.futuremind.recyclerviewfastscroll.FastScroller;

/**
 * Drag handler that turns the finger position along the track into a scroll fraction for the fast
 * scroller.
 */
public class ScrollerTouchListener implements View.OnTouchListener {

    public final FastScroller scroller;

    public ScrollerTouchListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Stops parent views from intercepting the touch, so a drag inside a scrolling parent
        // stays with the scroller.
        scroller.requestDisallowInterceptTouchEvent(true);

        // Returning true on ACTION_DOWN is what keeps the later MOVE and UP events arriving here.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (scroller.o != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewProvider viewProvider = scroller.n;
                if (viewProvider.getPrimaryIndicator() != null) {
                    viewProvider.getPrimaryIndicator().hide();
                }

                if (viewProvider.getSecondaryIndicator() != null) {
                    viewProvider.getSecondaryIndicator().hide();
                }
            }

            // m stays true until ACTION_UP. ScrollerRecyclerListener skips its own position
            // updates while it is set, so the drag and the list do not fight over the handle.
            scroller.m = true;
            float position;
            int size;
            int itemSize;
            // the touch position is measured relative to the handle's parent in the window
            if (scroller.c()) {
                float rawY = event.getRawY();
                View handle = scroller.e;
                // getLocationInWindow overwrites both entries, so the starting values do not
                // matter.
                int[] location = {0, (int) handle.getY()};
                ((View) handle.getParent()).getLocationInWindow(location);
                position = rawY - location[1];
                size = scroller.getHeight();
                itemSize = scroller.e.getHeight();
            } else {
                float rawX = event.getRawX();
                View handle = scroller.e;
                int[] location = {(int) handle.getX(), 0};
                ((View) handle.getParent()).getLocationInWindow(location);
                position = rawX - location[0];
                size = scroller.getWidth();
                itemSize = scroller.e.getWidth();
            }

            // Divides by the track length minus the handle length. With size 1000, handle 100 and
            // the finger 450 px from the parent's edge, this gives 0.5.
            position /= (float) (size - itemSize);
            scroller.setScrollerPosition(position);
            FastScroller.a(scroller, position);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clearing m lets scroll callbacks move the handle again.
            scroller.m = false;
            if (scroller.o != null) {
                ViewProvider viewProvider = scroller.n;
                if (viewProvider.getPrimaryIndicator() != null) {
                    IndicatorView indicator = viewProvider.getPrimaryIndicator().indicator;
                    indicator.reset();

                    indicator.animator.start();
                }

                if (viewProvider.getSecondaryIndicator() != null) {
                    IndicatorView indicator = viewProvider.getSecondaryIndicator().indicator;
                    indicator.reset();
                    indicator.animator.start();
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
