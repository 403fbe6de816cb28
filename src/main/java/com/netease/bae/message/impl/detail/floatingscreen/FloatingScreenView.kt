/*
 * Text view that sizes its width to its own text, limited by what the parent offers, and always
 * reports itself as focused. onMeasure measures twice: first with no width limit to get the
 * natural text width, then with an exact width no larger than the spec size.
 */
package com.netease.bae.message.impl.detail.floatingscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class FloatingScreenView : AppCompatTextView {

    private var lastMeasuredWidth = 0

    /**
     * TextView's marquee scrolling runs only for a focused or selected view, so returning true
     * lets marquee text scroll without taking real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure the text unconstrained first, then clamp the width to the available size.
        val widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        super.onMeasure(widthSpec, heightMeasureSpec)
        val measuredWidth = measuredWidth
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Example: a natural width of 500px under AT_MOST 300 becomes EXACTLY 300, and a natural
        // width of 120px under EXACTLY 300 becomes EXACTLY 120, narrower than the parent asked.
        // UNSPECIFIED keeps the original spec.
        val actualWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> widthMeasureSpec
            MeasureSpec.EXACTLY -> {
                MeasureSpec.makeMeasureSpec(
                    measuredWidth.coerceAtMost(specWidthSize), MeasureSpec.EXACTLY
                )
            }
            MeasureSpec.AT_MOST -> {
                MeasureSpec.makeMeasureSpec(
                    measuredWidth.coerceAtMost(specWidthSize), MeasureSpec.EXACTLY
                )
            }
            else -> MeasureSpec.makeMeasureSpec(
                measuredWidth.coerceAtMost(specWidthSize), MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(actualWidth, heightMeasureSpec)
        lastMeasuredWidth = measuredWidth
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
