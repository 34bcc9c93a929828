/*
 * Shows or hides the viewer's overlay controls for the page at position when the page is tapped.
 * If the frame is visible, it and all four buttons are hidden. If the frame is gone, the frame,
 * back and share buttons are shown, and imgDaD and imgDaD1 appear only when AppState.viewPager is
 * on another page. Any other visibility, such as INVISIBLE, leaves every view unchanged.
 */
package app.status.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.ui.AppState;

public final class ToggleOverlayAltListener implements android.view.View.OnClickListener {
    public final ImageView imgBack;
    public final ImageView imgDaD;
    public final ImageView imgDaD1;
    public final ImageView imgShare;
    public final View imageFrame;
    public final int position;

    public ToggleOverlayAltListener(View imageFrame, ImageView imgBack, ImageView imgDaD, ImageView imgShare, int position, ImageView imgDaD1) {
        this.imageFrame = imageFrame;
        this.imgBack = imgBack;
        this.imgDaD = imgDaD;
        this.imgShare = imgShare;
        this.position = position;
        this.imgDaD1 = imgDaD1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View imageFrame = this.imageFrame;
        ImageView imgBack = this.imgBack;
        ImageView imgDaD = this.imgDaD;
        ImageView imgShare = this.imgShare;
        int position = this.position;
        ImageView imgDaD1 = this.imgDaD1;
        // Toggles the overlay; imgDaD and imgDaD1 stay hidden while the pager is at position
        if (imageFrame.getVisibility() == 0) {
            imageFrame.setVisibility(8);
            imgBack.setVisibility(8);
            imgDaD.setVisibility(8);
            imgDaD1.setVisibility(8);
            imgShare.setVisibility(8);
        } else if (imageFrame.getVisibility() == 8) {
            imageFrame.setVisibility(0);
            imgBack.setVisibility(0);
            ViewPager viewPager = AppState.viewPager;
            // For example, with position 3 and the pager on page 3 both buttons stay hidden; with
            // the pager on page 4 they are shown.
            if (viewPager.getCurrentItem() == position) {
                imgDaD.setVisibility(8);
                imgDaD1.setVisibility(8);
            } else {
                imgDaD.setVisibility(0);
                imgDaD1.setVisibility(0);
            }
            imgShare.setVisibility(0);
        }
    }
}
