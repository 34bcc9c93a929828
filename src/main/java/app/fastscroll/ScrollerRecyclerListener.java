package app.fastscroll;

import androidx.recyclerview.widget.RecyclerView;

import app.fastscroll.indicator.ViewProvider;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the fast scroller in step with RecyclerView scrolling and passes each new position on to
 * the listeners.
 */
public class ScrollerRecyclerListener extends RecyclerView.OnScrollListener {

    public final FastScroller scroller;
    public List<ScrollPositionListener> listeners = new ArrayList<>();
    /**
     * Previous scroll state, so only moves into or out of idle are acted on.
     */
    public int lastScrollState = 0;

    public ScrollerRecyclerListener(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // the indicators are only checked here; the state change triggers nothing else
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
            ViewProvider viewProvider = scroller.getViewProvider();
            if (viewProvider.getPrimaryIndicator() != null) {
                Objects.requireNonNull(viewProvider.getPrimaryIndicator());
            }

            if (viewProvider.getSecondaryIndicator() != null) {
                Objects.requireNonNull(viewProvider.getSecondaryIndicator());
            }
        } else if (newState != RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            ViewProvider viewProvider = scroller.getViewProvider();
            if (viewProvider.getPrimaryIndicator() != null) {
                Objects.requireNonNull(viewProvider.getPrimaryIndicator());
            }

            if (viewProvider.getSecondaryIndicator() != null) {
                Objects.requireNonNull(viewProvider.getSecondaryIndicator());
            }
        }

        lastScrollState = newState;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Updates only when handle e exists, no drag is running (m is false) and c_4 has children.
        if ((scroller.e != null && !scroller.m && scroller.c_4.getChildCount() > 0 ? 1 : 0) != 0) {
            updateScrollerPosition(recyclerView);
        }
    }


    public void updateScrollerPosition(RecyclerView recyclerView) {
        int offset;
        int extent;
        int range;
        if (scroller.c()) {
            offset = recyclerView.computeVerticalScrollOffset();
            extent = recyclerView.computeVerticalScrollExtent();
            range = recyclerView.computeVerticalScrollRange();
        } else {
            offset = recyclerView.computeHorizontalScrollOffset();
            extent = recyclerView.computeHorizontalScrollExtent();
            range = recyclerView.computeHorizontalScrollRange();
        }

        // Fraction of the scrollable distance. With range 5000, extent 1000 and offset 2000, this
        // gives 0.5.
        float proportion = (float) offset / (float) (range - extent);
        scroller.setScrollerPosition(proportion);
        // Listeners get the same value in insertion order. Adding or removing one from inside
        // onPositionChanged makes this for-each throw ConcurrentModificationException.
        for (ScrollPositionListener listener : listeners) {
            listener.onPositionChanged(proportion);
        }
    }

    public interface ScrollPositionListener {
        void onPositionChanged(float pos);
    }
}
