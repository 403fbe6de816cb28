/*
 * Fits a CustomLoadingButton's content inside a fixed width by recomputing its horizontal padding
 * whenever the text, compound drawables or fixed side paddings change. updatePadding measures the
 * text and the left and right drawables with their gaps, and subtracts them and both fixed
 * paddings from fitWidth converted from dp. It then gives half of what is left to each side, on
 * top of that side's fixed padding.
 */
package com.netease.cloudmusic.ui.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.setPaddingLeft
import com.netease.cloudmusic.utils.setPaddingRight

class FixDisplayCustomLoadingButton(context: Context, attributeSet: AttributeSet) :
    CustomLoadingButton(context, attributeSet) {
    companion object {
        private const val MAX_FIX_DISPLAY_WIDTH = 96
    }

    /**
     * Width in dp that the content is fitted into. Changing it does not reapply padding by itself;
     * the next text, drawable or side-padding change does.
     */
    var fitWidth = MAX_FIX_DISPLAY_WIDTH.toFloat()
    var leftFixPadding: Int = 0
        set(value) {
            field = value
            refreshPadding()
        }
    var rightFixPadding: Int = 0
        set(value) {
            field = value
            refreshPadding()
        }

    init {
        updatePadding()
    }

    // Splits the space left over inside fitWidth evenly between both sides
    private fun updatePadding() {
        val textWidth = paint.measureText(text.toString())
        // Example: at density 2, fitWidth 96dp is 192px; with 100px of text, no drawables and zero
        // fixed paddings, (192 - 100) / 2 = 46px goes on each side.
        val fixPadding =
            ((DimensionUtils.dpToPx(fitWidth) - textWidth - (compoundDrawables[0]?.intrinsicWidth
                ?: 0) - (compoundDrawables[2]?.intrinsicWidth ?: 0) - leftFixPadding - rightFixPadding
                    - (if (compoundDrawables[0] != null) compoundDrawablePadding else 0) - if (compoundDrawables[2] != null) compoundDrawablePadding else 0)  / 2).toInt()
        setPaddingLeft(leftFixPadding + fixPadding)
        setPaddingRight(rightFixPadding + fixPadding)
    }

    private fun refreshPadding() {
        updatePadding()
        invalidate()
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updatePadding()
    }

    override fun updateCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.updateCompoundDrawables(left, top, right, bottom)
        updatePadding()
    }

    /**
     * Redraws the whole view for any drawable without calling super, so animated compound
     * drawables keep refreshing the button.
     */
    override fun invalidateDrawable(drawable: Drawable) {
        invalidate()
    }
}
