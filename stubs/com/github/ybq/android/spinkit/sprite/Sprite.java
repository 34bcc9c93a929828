// Stand-in for the SpinKit library (com.github.ybq.android.spinkit, not served by any registry here):
// the spinner's drawable, a plain Drawable that draws nothing.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class Sprite extends Drawable {

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha is ignored here, unlike SpinKit's Sprite, which keeps it for drawing.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
