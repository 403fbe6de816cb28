/*
 * Draws a translucent white track and a white arc over it whose sweep is the progress share of
 * max. Both strokes are 3 dp wide, converted to pixels by the display density.
 */
package com.netease.cloudmusic.image.browser.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class DonutProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private int max = 100;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 this is 6 px.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x4D, 0xFF, 0xFF, 0xFF));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to the range 0 to max: with max 100, 150 stores 100 and -5 stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A max of zero or less is ignored, which keeps the division in onDraw off zero. The
        // current progress is then clamped again, so lowering max to 50 cuts a progress of 80 to
        // 50.
        if (max > 0) {
            this.max = max;
            setProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's outline, so insetting by half of it keeps the ring's
        // outer edge inside the view instead of clipped.
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, trackPaint);
        // The sweep starts at -90 degrees, twelve o'clock; progress 25 of 100 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
    }
}
