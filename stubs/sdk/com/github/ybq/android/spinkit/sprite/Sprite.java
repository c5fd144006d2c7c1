// Stand-in for SpinKit's Sprite (the library is not served): an animated Drawable. While running, each
// drawn frame asks for the next one; subclasses draw the frame for the loop's fraction (0..1).
package com.github.ybq.android.spinkit.sprite;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class Sprite extends Drawable implements Animatable {
    private final long durationMillis;
    private long startTime;
    private boolean running;
    private int alpha = 255;
    private ColorFilter colorFilter;

    protected Sprite(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    /** Where the loop stands, from 0 to 1; asks for the next frame while running. */
    protected float nextFrameFraction() {
        if (!running) {
            return 0f;
        }
        invalidateSelf();
        return (SystemClock.uptimeMillis() - startTime) % durationMillis / (float) durationMillis;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    protected ColorFilter getColorFilterOrNull() {
        return colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
