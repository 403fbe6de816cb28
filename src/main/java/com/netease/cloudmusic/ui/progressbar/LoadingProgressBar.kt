/*
 * Draws a ProgressBar's progress as an arc whose sweep angle follows progress over max. The
 * two-argument constructor reads the border width and the two colors from XML attributes. Each
 * size change builds a new arc drawable sized to the view and installs it as the progress
 * drawable, and setProgress turns later progress changes into sweep angles clamped at 360 degrees.
 */
package com.netease.cloudmusic.ui.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import unnamed.ArcProgressDrawable
import unnamed.StyleableRes

/**
 * A [ProgressBar] that draws its progress as an arc.
 **/
open class LoadingProgressBar : ProgressBar {

    /**
     * shape's border's width.
     */
    private var borderWidth = 0

    /**
     * primary progress color.
     */
    private var progressColor = 0

    /**
     * secondary progress color.
     */
    private var secondProgressColor = 0

    /**
     * arc drawable, recreated on every size change.
     */
    private var drawable : ProgressArcDrawable? = null

    /**
     * As an inner class, it reads the outer fields each time it is constructed, so every new
     * drawable uses the current width and colors, passed as plain values.
     */
    inner class ProgressArcDrawable: ArcProgressDrawable(
            progressColor,
            secondProgressColor,
            borderWidth.toFloat()
    )

    /**
     * This constructor reads no attributes, so the border width and both colors stay 0.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun readAttributes(set: AttributeSet) {
        val array = context.obtainStyledAttributes( set, StyleableRes.LoadingProgressBar)
        array?.apply {
            borderWidth = this.getDimensionPixelSize(StyleableRes.LoadingProgressBar_progress_border_width, 0)
            progressColor = this.getColor(StyleableRes.LoadingProgressBar_progress_color, 0)
            secondProgressColor = this.getColor(StyleableRes.LoadingProgressBar_progress_second_color, 0)
            // Recycling returns the TypedArray to the pool, so it must come after all three reads.
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val drawable = ProgressArcDrawable()
        this.drawable = drawable
        drawable.setIntrinsicWidth(w)
        drawable.setIntrinsicHeight(h)
        // The sweep uses float division, so progress 25 of max 100 gives 90 degrees, and 150 of
        // 100 gives 540, which is clamped to 360.
        drawable.setSweepAngle(minOf(progress.toFloat() / max * 360, 360f))
        setProgressDrawable(drawable)
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // This is the same conversion as in onSizeChanged, so 30 of max 120 gives 90 degrees.
        var result = progress.toFloat() /  max * 360
        if (result >= 360f) {
            result = 360f
        }
        // Null until the first size change; onSizeChanged then applies the current progress.
        drawable?.setSweepAngle(result)
    }

}
