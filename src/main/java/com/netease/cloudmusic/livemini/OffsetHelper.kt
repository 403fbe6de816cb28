package com.netease.cloudmusic.livemini

import android.view.View
import unnamed.PositionListener

/**
 * Moves a view by a left and top offset from where its parent laid it out. The offsets are kept
 * as the view's translation, so a new layout pass does not undo them. Each change is reported to
 * the position listener as (left, top).
 */
open class OffsetHelper(private val view: View) {

    private var leftOffset = 0
    private var topOffset = 0
    private var positionListener: PositionListener? = null

    fun setPositionListener(listener: PositionListener?) {
        positionListener = listener
    }

    fun getLeftOffset(): Int = leftOffset

    fun getTopOffset(): Int = topOffset

    /**
     * force applies the offset and reports it even when it did not change.
     */
    fun setLeft(left: Int, force: Boolean = false) {
        if (leftOffset == left && !force) return
        leftOffset = left
        view.translationX = left.toFloat()
        positionListener?.onPositionChanged(leftOffset, topOffset)
    }

    fun setTop(top: Int, force: Boolean = false) {
        if (topOffset == top && !force) return
        topOffset = top
        view.translationY = top.toFloat()
        positionListener?.onPositionChanged(leftOffset, topOffset)
    }

    fun offsetLeftBy(dx: Int) {
        setLeft(leftOffset + dx)
    }

    fun offsetTopBy(dy: Int) {
        setTop(topOffset + dy)
    }
}
