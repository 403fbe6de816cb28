/*
 * A touch is taken from the child once it moves past the touch slop mostly downward, or mostly
 * rightward when horizontal sliding is on. From then on the first child follows the finger, and
 * the SlideListener hears the fraction moved. On release the layout either tells the listener to
 * close or snaps the child back. The down position and the dragging flags set in
 * onInterceptTouchEvent are what onTouchEvent works from.
 */
package com.netease.cloudmusic.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds a bottom dialog's content, which the user can drag down (or sideways, when allowed) to
 * close it: a drag past a third of the content closes, a shorter one snaps back.
 */
class StableSlidingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface SlideListener {
        fun onSlide(offset: Float)
        fun onClosed()
        fun onOpened()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var swipeable = true
    private var vertical = true
    private var horizontal = false
    private var listener: SlideListener? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var dragVertical = true

    fun setSwipeable(swipeable: Boolean) {
        this.swipeable = swipeable
    }

    fun setSlideDirections(vertical: Boolean, horizontal: Boolean) {
        this.vertical = vertical
        this.horizontal = horizontal
    }

    fun setSlideListener(listener: SlideListener?) {
        this.listener = listener
    }

    /** Moves the content down so that only offset pixels of it stay visible. */
    fun collapse(content: View, offset: Float) {
        // Example: height 600 and offset 200 give translationY 400. An offset larger than the
        // height is clamped to 0, so the content never moves above its place.
        content.translationY = (content.height - offset).coerceAtLeast(0f)
    }

    /** Puts the content back in place. */
    fun expand(content: View) {
        content.translationX = 0f
        content.translationY = 0f
    }

    private fun content(): View? = if (childCount > 0) getChildAt(0) else null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Only downward or rightward moves count, and each must beat both the slop and the
                // other axis. With slop 8, dx 3 and dy 20 give a vertical drag; dx 20 and dy 3
                // start a drag only if horizontal is on.
                val alongY = vertical && dy > touchSlop && dy > abs(dx)
                dragging = alongY || (horizontal && dx > touchSlop && dx > abs(dy))
                // When no drag starts, dragVertical keeps its old value, but onTouchEvent reads it
                // only while dragging is true.
                if (dragging) dragVertical = alongY
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the first child is moved; with no child, every event goes to FrameLayout.
        val content = content() ?: return super.onTouchEvent(event)
        if (!swipeable || !dragging) return super.onTouchEvent(event)
        // Distances are clamped at 0, so dragging back past the start leaves the content in place
        // rather than above or to the left of it.
        val dx = (event.x - downX).coerceAtLeast(0f)
        val dy = (event.y - downY).coerceAtLeast(0f)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (dragVertical) content.translationY = dy else content.translationX = dx
                val size = if (dragVertical) content.height else content.width
                // The fraction of the content moved: dy 150 on a height of 600 reports 0.25. A
                // size of 0 reports 0 instead of dividing by zero.
                listener?.onSlide(if (size > 0) (if (dragVertical) dy else dx) / size else 0f)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val moved = if (dragVertical) dy else dx
                val size = if (dragVertical) content.height else content.width
                // Only a real lift past a third closes: on a height of 600, a 250 pixel drag
                // closes and 150 snaps back. A cancel snaps back at any distance. On close the
                // content keeps its translation for the listener to finish.
                if (event.actionMasked == MotionEvent.ACTION_UP && moved > size / 3f) {
                    listener?.onClosed()
                } else {
                    expand(content)
                    listener?.onOpened()
                }
            }
        }
        // Every event is consumed once a drag is under way, so the rest of the gesture keeps
        // coming here.
        return true
    }
}
