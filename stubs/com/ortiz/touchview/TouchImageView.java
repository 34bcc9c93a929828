// Stand-in for the TouchImageView library (com.ortiz.touchview, not served by any registry here):
// the zoomable image view of the viewer's pages, a plain ImageView.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No touch zooming here, unlike the library's view.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
