/*
 * Keeps the viewer screen's root, banner container and pager as final fields set once by the
 * constructor. PagerChangeListener receives this binding together with the activity.
 */
package app.status.saver.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of items_viewer_activity, built by ItemsViewerActivity: the banner container and the
 * pager.
 */
public final class ItemsViewerBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * AdsTest expects an AdView as this container's first child once the viewer has requested its
     * banner.
     */
    public final FrameLayout adViewCntnr;
    public final ViewPager imageViewPager;

    public ItemsViewerBinding(ConstraintLayout root, FrameLayout adViewCntnr, ViewPager imageViewPager) {
        this.root = root;
        this.adViewCntnr = adViewCntnr;
        this.imageViewPager = imageViewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

}
