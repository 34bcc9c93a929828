// Stand-in for the SpinKit library (com.github.ybq.android.spinkit, not served by any registry here):
// the one style sprite the splash creates. Which of SpinKit's styles the splash used is unknown;
// Circle is a chosen plain name.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

/** A plain placeholder that shows: one solid circle in the app's primary colour. */
public class Circle extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Circle() {
        paint.setColor(0xFF00897B);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
