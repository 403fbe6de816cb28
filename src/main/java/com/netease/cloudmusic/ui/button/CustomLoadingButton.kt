/*
 * Swaps the left compound drawable for a spinning progress drawable while loading, puts the saved
 * drawable back afterwards and disables the button in between. Both setLoading and
 * setCompoundDrawablesWithIntrinsicBounds end by handing the current four drawables to
 * updateCompoundDrawables, the hook subclasses override. Subclasses can call refreshTextColor to
 * recolour a running spinner.
 */
package com.netease.cloudmusic.ui.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * A CustomButton that can show a spinning progress in place of its left drawable while loading;
 * it takes no clicks then. updateCompoundDrawables is called whenever the drawables change.
 */
open class CustomLoadingButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
) : CustomButton(context, attrs) {
    private var loading = false
    /**
     * The left drawable from before loading, put back when loading ends; it is not cleared
     * afterwards.
     */
    private var savedLeft: Drawable? = null
    private var progress: CircularProgressDrawable? = null

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        // Returning on an unchanged state keeps a second setLoading(true) from saving the spinner
        // itself as savedLeft.
        if (this.loading == loading) return
        this.loading = loading
        val d = compoundDrawables
        if (loading) {
            savedLeft = d[0]
            val p = CircularProgressDrawable(context).apply {
                setColorSchemeColors(currentTextColor)
                // Sizes follow the text size: 40px text gives a 5px stroke, a radius of about
                // 13.3px and 40 by 40 bounds.
                strokeWidth = textSize / 8f
                centerRadius = textSize / 3f
                val size = textSize.toInt()
                setBounds(0, 0, size, size)
                start()
            }
            progress = p
            // setCompoundDrawables keeps the bounds set above and does not pass through the
            // override below, hence the explicit hook call at the end.
            setCompoundDrawables(p, d[1], d[2], d[3])
        } else {
            progress?.stop()
            progress = null
            setCompoundDrawables(savedLeft, d[1], d[2], d[3])
        }
        isEnabled = !loading
        updateCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        updateCompoundDrawables(left, top, right, bottom)
    }

    /** Tints the loading spinner with the current text colour. */
    protected fun refreshTextColor() {
        progress?.setColorSchemeColors(currentTextColor)
    }

    protected open fun updateCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {}

    override fun invalidateDrawable(drawable: Drawable) {
        // When the spinner asks for a redraw on each frame, the whole view is invalidated; other
        // drawables take the usual path.
        if (drawable === progress) invalidate() else super.invalidateDrawable(drawable)
    }
}
