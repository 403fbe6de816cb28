package com.netease.appcommon.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Holds the browser's content and opens it from where the tapped image sat: once a start location
 * is given, the first layout grows the content from that rectangle to the full layout, fitting the
 * start size along the given axis. While moving is enabled a drag moves the content with the
 * finger and it springs back on release.
 */
class SmartImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class Axis { Width, Height }

    private var startWidth = 0
    private var startHeight = 0
    private var startX = 0
    private var startY = 0
    private var axis = Axis.Width
    private var pendingStart = false
    private var moveEnable = true
    private var downX = 0f
    private var downY = 0f

    fun setStartLocation(width: Int, height: Int, x: Int, y: Int, axis: Axis) {
        startWidth = width
        startHeight = height
        startX = x
        startY = y
        this.axis = axis
        pendingStart = width > 0 && height > 0
        requestLayout()
    }

    fun setMoveEnable(enable: Boolean) {
        moveEnable = enable
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!pendingStart || width == 0 || height == 0) return
        pendingStart = false
        val scale = if (axis == Axis.Width) startWidth.toFloat() / width else startHeight.toFloat() / height
        val location = IntArray(2)
        getLocationOnScreen(location)
        pivotX = 0f
        pivotY = 0f
        scaleX = scale
        scaleY = scale
        translationX = (startX - location[0]).toFloat()
        translationY = (startY - location[1]).toFloat()
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(250).start()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!moveEnable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                translationX = event.rawX - downX
                translationY = event.rawY - downY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate().translationX(0f).translationY(0f).setDuration(200).start()
            }
        }
        return true
    }
}
