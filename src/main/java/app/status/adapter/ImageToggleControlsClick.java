/*
 * Click listener for one media pager page that toggles the page's overlay controls. The
 * constructor captures the frame, four icons, the page position and the adapter. onClick either
 * hides all five views together, or shows them and chooses the drawable for imgDaD and imgDaD1.
 * That choice compares the pager's current item, read through the shared AppState.viewPager, with
 * the captured position. Drawables are fetched through the adapter's context.
 */
package app.status.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.savevideos.deleted.R;

import app.ui.AppState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap handler for a pager page. It hides the frame plus four icons when the frame is visible, and
 * restores them when it is gone.
 */
public final class ImageToggleControlsClick implements android.view.View.OnClickListener {

    public final View imageFrame;

    public final ImageView imgBack;

    public final ImageView imgDaD;

    public final ImageView imgDaD1;

    public final ImageView imgShare;

    public final MediaPagerAdapter owner;

    public final int position;

    /**
     * The parameter order is frame, imgBack, imgDaD, imgDaD1, imgShare, position, adapter;
     * swapping two ImageViews still compiles but toggles and restyles the wrong icons.
     */
    public ImageToggleControlsClick(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, int i, MediaPagerAdapter mediaPagerAdapter) {

        this.imageFrame = view;

        this.imgBack = imageView;

        this.imgDaD = imageView2;

        this.imgDaD1 = imageView3;

        this.imgShare = imageView4;

        this.position = i;

        this.owner = mediaPagerAdapter;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View view) {

        View view2 = this.imageFrame;

        ImageView imageView = this.imgBack;

        ImageView imageView2 = this.imgDaD;

        ImageView imageView3 = this.imgDaD1;

        ImageView imageView4 = this.imgShare;

        int i = this.position;

        MediaPagerAdapter mediaPagerAdapter = this.owner;

        // Each captured value is null-checked on the tap, so a listener built with a null view or
        // adapter throws on the first click, not at construction.
        Intrinsics.checkNotNullParameter(view2, "$imageFrame");

        Intrinsics.checkNotNullParameter(imageView, "$imgBack");

        Intrinsics.checkNotNullParameter(imageView2, "$imgDaD");

        Intrinsics.checkNotNullParameter(imageView3, "$imgDaD1");

        Intrinsics.checkNotNullParameter(imageView4, "$imgShare");

        Intrinsics.checkNotNullParameter(mediaPagerAdapter, "this$0");

        // 0 is VISIBLE and 8 is GONE. An INVISIBLE (4) frame falls through both checks, so nothing
        // changes.
        if (view2.getVisibility() == 0) {

            // The frame and all four icons are hidden together, so a single tap clears the whole
            // overlay.
            view2.setVisibility(8);

            imageView.setVisibility(8);

            imageView2.setVisibility(8);

            imageView3.setVisibility(8);

            imageView4.setVisibility(8);

        } else if (view2.getVisibility() == 8) {

            // The frame and three icons become visible before their drawables are chosen; imgShare
            // follows after the choice.
            view2.setVisibility(0);

            imageView.setVisibility(0);

            imageView2.setVisibility(0);

            imageView3.setVisibility(0);

            // The pager's current item is checked on every show, against the position captured at
            // creation. Swiping therefore changes which icons appear.
            ViewPager viewPager = AppState.viewPager;

            // Throws NullPointerException if AppState.viewPager is unset, so the pager must be
            // registered before any page is tapped.
            Intrinsics.checkNotNull(viewPager);

            // delete icon on the current page, download icon elsewhere
            if (viewPager.getCurrentItem() == i) {

                // imgDaD and imgDaD1 always get the same drawable; keep both branches in step.
                Context context = mediaPagerAdapter.context;

                // The adapter's context must be non-null here and in each of the four lookups
                // below.
                Intrinsics.checkNotNull(context);

                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete);

                imageView2.setImageDrawable(drawable);

                Context context2 = mediaPagerAdapter.context;

                Intrinsics.checkNotNull(context2);

                imageView3.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.ic_delete));

            } else {

                Context context3 = mediaPagerAdapter.context;

                Intrinsics.checkNotNull(context3);

                // The download icon is used when another page is current, for example a listener
                // holding position 2 while the pager shows page 3 after a swipe.
                Drawable drawable2 = ContextCompat.getDrawable(context3, R.drawable.ic_baseline_download_24);

                imageView2.setImageDrawable(drawable2);

                Context context4 = mediaPagerAdapter.context;

                Intrinsics.checkNotNull(context4);

                imageView3.setImageDrawable(ContextCompat.getDrawable(context4, R.drawable.ic_baseline_download_24));
            }

            // imgShare becomes visible whichever icon set was chosen above.
            imageView4.setVisibility(0);
        }
    }
}
