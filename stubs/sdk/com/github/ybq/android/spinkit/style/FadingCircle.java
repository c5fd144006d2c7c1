// Stand-in for SpinKit's FadingCircle (the library is not served): a ring of 12 white dots whose alpha
// fades in turn, the brightest one moving clockwise once every 1.2 s.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FadingCircle extends Sprite {
    private static final int DOTS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FadingCircle() {
        super(1200);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dotRadius = radius / 8f;
        float ring = radius - dotRadius;
        float head = nextFrameFraction() * DOTS;
        paint.setColorFilter(getColorFilterOrNull());
        for (int i = 0; i < DOTS; i++) {
            float stepsBehind = (head - i + DOTS) % DOTS; // how long ago dot i was the brightest
            paint.setAlpha((int) (getAlpha() * (1f - stepsBehind / DOTS)));
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            canvas.drawCircle(bounds.exactCenterX() + ring * (float) Math.cos(angle),
                    bounds.exactCenterY() + ring * (float) Math.sin(angle), dotRadius, paint);
        }
    }
}
