/*
 * A touch-consuming frame layout for a top bar: dragging up scrolls its content upward, a tap
 * inside its bounds attaches and clicks it, and releasing after a drag reports the upward distance
 * through the callback. Every touch-down first calls the callback's onHide. onTouchEvent keeps the
 * last raw position between events to get per-move deltas, and computeScroll applies any running
 * Scroller offset.
 */
package com.netease.cloudmusic.msgbar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller

import kotlin.math.abs

import unnamed.Logger
import unnamed.TopBarFloatingCallback

class TopBarFloatingFrameLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        initTouchSlop(null)
        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        initTouchSlop(attrs)

        scroller = Scroller(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        scroller = Scroller(context)
        initTouchSlop(attrs)
    }

    private var touchSlop: Int = 0

    private fun initTouchSlop(attrs: AttributeSet?) {
        // Uses the paging slop as the largest vertical movement between down and up that still
        // counts as a tap.
        touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    }

    var callback: TopBarFloatingCallback? = null

    /**
     * Compares screen coordinates from getLocationOnScreen with the event's raw coordinates; both
     * ends are inclusive, so a view at y 100 with height 80 accepts y from 100 to 180.
     */
    private fun isPointInside(x: Int, y: Int): Boolean {
        val a = IntArray(2)
        getLocationOnScreen(a)

        val aa = a[0]


        val bb = a[1]

        val cc = aa + measuredWidth
        val dd = bb + measuredHeight

        //取y轴方向的点是否在区域内
        return y in bb..dd &&

                //取x轴方向的点是否在区域内
                x in aa..cc
    }


    private var dragging = false

    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var totalDy = 0f

    private val TAG = "TopBarFloatingFrameLayout"

    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()

    private fun resetDrag() {
        dragging = false
        totalDy = 0f
        velocityTracker.clear()
    }

    private val scroller: Scroller

    /**
     * Upper bound for scrollY while dragging; any negative value, including the default -1, leaves
     * the scroll uncapped.
     */
    var maxScrollHeight: Int = -1

    override fun computeScroll() {
        super.computeScroll()
        if (!scroller.computeScrollOffset()) return
        val currY = scroller.currY
        scrollTo(0, currY)
        Logger.e(TAG, "scroll to dest $currY")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val rawX = ev.rawX
        val rawY = ev.rawY
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                downRawX = ev.rawX
                downRawY = ev.rawY
                Logger.e(TAG, "on ACTION_DOWN")
                callback?.onHide()
            }

            MotionEvent.ACTION_MOVE -> {
                //when dragging set
                if (dragging) {
                    velocityTracker.addMovement(ev)
                    // Units of 1000 give pixels per second, with the speed capped at 1.
                    velocityTracker.computeCurrentVelocity(1000, 1f)
                    // lastRawY is updated after every event, including the down, so the first move
                    // is measured from the down point.
                    val dy = (rawY - lastRawY)
                    if (dy < 0) {
                        var step = -dy.toInt()
                        // For example, with a cap of 50, scrollY 40 and dy -20, the step of 20 is
                        // cut to 10; a negative step becomes 0.
                        if (maxScrollHeight >= 0) step = step.coerceAtMost(maxScrollHeight - scrollY).coerceAtLeast(0)
                        scrollBy(0, step)
                        // totalDy adds the full raw dy even when the step was capped, and downward
                        // moves never scroll back or reduce it.
                        totalDy += dy
                    }
                    activePointerId = ev.getPointerId(0)
                    Logger.e(TAG, "on ACTION_MOVE dy $dy y ${ev.y} rawy ${ev.rawY}")
                }
            }

            MotionEvent.ACTION_UP -> {
                val dHeight = (downRawY - rawY)
                Logger.e(TAG, "on ACTION_UP")
                if (isPointInside(rawX.toInt(), rawY.toInt()) && abs(dHeight) < touchSlop) {
                    //on click event
                    Logger.e(TAG, "on click")
                    callback?.onAttach(this)
                    performClick()
                    resetDrag()
                    return true
                }
                val yove = velocityTracker.yVelocity
                //if already finished do nothing
                if (!scroller.isFinished) {
                    //stop
                    scroller.abortAnimation()
                }
                //onSlide
                val flag = (dHeight == 0f)
                if (!flag) {
                    // totalDy is negative for upward travel, so moves of -30 then -10 report 40.
                    callback?.onSlide(-totalDy)
                }
                //reset
                resetDrag()

            }

            MotionEvent.ACTION_CANCEL -> {
                resetDrag()
            }
        }
        lastRawX = rawX
        lastRawY = rawY

        return true
    }


}
