/*
 * Hosts floating-window content that the user can drag around the window's visible display frame,
 * while children still get clicks and horizontal scrolls. dispatchTouchEvent sorts each gesture
 * into a click, a child scroll or a drag. Once a drag starts, children get one cancel and then no
 * events, and movement goes through dragTo into the OffsetHelper, which holds the window's left
 * and top offsets. Ending the drag runs cancelDrag, which animates the window to a side edge or
 * back inside the margins with settleToEdge. onSizeChanged keeps the window inside the frame when
 * its size changes and places it on first layout.
 */
package com.netease.cloudmusic.livemini

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import com.netease.cloudmusic.R
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp

import java.util.Locale

import unnamed.DragCallback
import unnamed.PositionListener
import unnamed.getPointerX
import unnamed.getPointerY

open class FloatingFrameLayout : FrameLayout {
    /**
     * Visible display frame of the window, refreshed on layout and on size change; it bounds both
     * dragging and settling.
     */
    private val rect: Rect by lazy { Rect() }

    /**
     * Forwarded to the current offsetHelper before being stored, so position changes reach this
     * listener.
     */
    var floatingLayoutCallback: PositionListener? = null
        set(value) {
            offsetHelper.setPositionListener(value)
            field = value
        }

    /**
     * Pixels a pointer must move before a drag starts, or before an up stops counting as a click;
     * set once in initAttributes.
     */
    private var touchSlop = 0
    var touchSlopAdjust = 0

    private var dragCallback: DragCallback? = null

    /**
     * Point the next move delta is measured from; dragTo advances it only by the whole pixels it
     * actually applied.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Where the gesture went down, used for the click test on up and as the anchor when a drag
     * starts.
     */
    private var downRawX = 0f
    private var downRawY = 0f

    /**
     * -1 means no tracked pointer; set on down and pointer-down, reset by cancelDrag.
     */
    private var activePointerId = -1

    /**
     * childConsumed is set once a child scrolled horizontally in this gesture, and it blocks
     * dragging until the next down; pendingCancel marks that children still hold the down and need
     * one ACTION_CANCEL when a drag starts.
     */
    private var childConsumed = false
    private var dragging = false
    private var pendingCancel = false
    /**
     * Comes from the backToEdge styled attribute: true snaps the window to the nearer side edge on
     * release, false only pulls it back inside the margins.
     */
    private var backToEdge = true

    /**
     * Cleared on the first size change with a non-zero width, after which the default position is
     * no longer applied.
     */
    private var firstLayout = true

    private var settleAnimator: ValueAnimator? = null

    private var horizontalMargin: Int = defaultMargin

    private var verticalMargin: Int = defaultMargin

    private var offsetHelper: OffsetHelper = OffsetHelper(this)

    var defaultHeight = DimensionUtils.dpToPx(68f)

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    fun setMargin(margin: Int) {
        horizontalMargin = margin
        verticalMargin = margin
    }

    fun setMargins(hMargin: Int, vMargin: Int) {
        horizontalMargin = hMargin
        verticalMargin = vMargin
    }

    fun setDragCallback(dragCallback: DragCallback?) {
        this.dragCallback = dragCallback
    }

    fun setOffsetHelper(offsetHelper: OffsetHelper) {
        this.offsetHelper = offsetHelper
    }

    private fun setDragValue(value: Boolean) {
        dragging = value
        dragCallback?.onDragChanged(value)
    }

    /**
     * Returns true for every event, so the whole gesture comes here; children get an event only
     * while no drag is running and the event did not just end one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        val action_masks = action and MotionEvent.ACTION_MASK
        var requestCancelEvents = false
        var isClick = false
        when (action_masks) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture assumes children saw the down. If the settle animation is still
                // running, the touch catches the window: the drag starts at once with no cancel to
                // send, and the animation stops where it is.
                pendingCancel = true
                childConsumed = false
                if (settleAnimator?.isRunning == true) {
                    setDragValue(true)
                    pendingCancel = false
                    settleAnimator?.apply {
                        cancel()
                    }
                }
                lastX = ev.rawX
                downRawX = lastX
                lastY = ev.rawY
                downRawY = lastY
                activePointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_UP -> run {
                // It is a click only when the up lands within touchSlop of the down on both axes;
                // e.g. with slop 24 and down at 100, an up at 110 clicks and an up at 130 does
                // not.
                if (!dragging) {
                    val pid = ev.findPointerIndex(activePointerId)
                    val dragX = Math.abs(downRawX - ev.getPointerX(pid))
                    val dragY = Math.abs(downRawY - ev.getPointerY(pid))
                    if (dragX >= touchSlop || dragY >= touchSlop) {
                        return@run
                    }
                    // Posted, so the click runs after the children finish handling this up.
                    post(Runnable { performClick() })
                    isClick = true
                } else {
                    // cancel to stay out of touch intercept
                    cancelDrag()
                    requestCancelEvents = true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // cancel to stay out of touch intercept
                    cancelDrag()
                    requestCancelEvents = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(ev)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // handlePointerUp may switch to the other pointer, and lastX/lastY then follow the
                // active one; if that pointer can't be found, the id falls back to 0.
                handlePointerUp(ev)
                val pid = ev.findPointerIndex(activePointerId)
                if (pid >= 0) {
                    lastX = ev.getPointerX(pid)
                    lastY = ev.getPointerY(pid)
                } else {
                    activePointerId = 0
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = ev.actionIndex
                // A new finger takes over, and lastX/lastY restart from it so the window does not
                // jump to the new finger's position.
                val x = ev.getPointerX(actionIndex)
                val y = ev.getPointerY(actionIndex)
                lastX = x
                lastY = y
                activePointerId = ev.getPointerId(actionIndex)
            }
        }
        if (!dragging && !requestCancelEvents) {
            superDispatchTouchEvent(ev)
            if (isClick) {
                // Cancels this view's own click and long-press callbacks queued during the
                // dispatch above, leaving the posted performClick as the click.
                onCancelPendingInputEvents()
            }
        }
        return true
    }

    private fun superDispatchTouchEvent(ev: MotionEvent) {
        super.dispatchTouchEvent(ev)
    }

    private fun handleMove(ev: MotionEvent) {
        if (!dragging) {
            val pid = ev.findPointerIndex(activePointerId)
            // The tracked pointer is missing from this event, so the gesture is ended as if it
            // were released.
            if (pid == -1) {
                cancelDrag()
                return
            }
            val x = ev.getPointerX(pid)
            val dx = Math.abs(x - lastX)
            val y = ev.getPointerY(pid)
            val dy = Math.abs(y - lastY)
            Log.v("FloatingFrameLayout", "Moved x to $x,$y diff=$dx,$dy")
            // checkV is false, so only descendants under the pointer are asked. While one of them
            // can scroll the way the finger moved, the move goes to that child and lastX/lastY
            // keep pace with it.
            if (dx != 0f && canChildScroll(this@FloatingFrameLayout, false, (x - lastX).toInt(), x.toInt(), y.toInt())) {
                lastX = x
                lastY = y
                childConsumed = true
                return
            }
            if (!childConsumed && (dx > touchSlop || dy > touchSlop)) {
                Log.v("FloatingFrameLayout", "Starting drag!")
                setDragValue(true)
                // Re-anchors on the finger so the window does not jump by the slop: with down at
                // 100, slop 24 and a first move to 130, dx is 30 and lastX becomes 130, so dragTo
                // below moves by 0.
                lastX = if (x - downRawX > 0) {
                    downRawX + dx
                } else {
                    downRawX - dx
                }
                lastY = if (y - downRawY > 0) {
                    downRawY + dy
                } else {
                    downRawY - dy
                }
                val parent = parent
                // Keeps ancestors from intercepting the rest of the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                if (pendingCancel) {
                    pendingCancel = false
                    // Children get one cancel, built from a copy of this event, which drops their
                    // pressed state; the copy is recycled after dispatch.
                    val cancelEvent = MotionEvent.obtain(ev)
                    cancelEvent.action = MotionEvent.ACTION_CANCEL
                    superDispatchTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }
            }
        }
        if (dragging) {
            val pid = ev.findPointerIndex(activePointerId)
            val x = ev.getPointerX(pid)
            val y = ev.getPointerY(pid)
            Log.v("FloatingFrameLayout", "Moved x to $x,$y")
            dragTo(x, y)
        }
    }

    /**
     * Reports horizontal scrollability in both directions, so a parent that checks its children
     * before taking a horizontal swipe finds this view scrollable.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        getWindowVisibleDisplayFrame(rect)
        // The checks run in order and at most one applies: push back from the right limit, then
        // from the bottom, then stay docked to the right or bottom edge if the old size sat there
        // within 1dp. E.g. with frame width 1080, margin 40 and left 800, a width growing from 240
        // to 300 gives 1100 > 1040, so left becomes 740.
        if (rect.width() - horizontalMargin < offsetHelper.getLeftOffset() + w) {
            offsetHelper.setLeft(rect.width() - horizontalMargin - w, true)
        } else if (rect.height() - verticalMargin < offsetHelper.getTopOffset() + h) {
            offsetHelper.setTop(rect.height() - verticalMargin - h)
        } else if (Math.abs(rect.width() - horizontalMargin - (offsetHelper.getLeftOffset() + oldw)) < dp(1f)) {
            offsetHelper.setLeft(rect.width() - horizontalMargin - w, true)
        } else if (Math.abs(rect.height() - verticalMargin - (offsetHelper.getTopOffset() + oldh)) < dp(1f)) {
            offsetHelper.setTop(rect.height() - verticalMargin - h)
        }
        if (w > 0 && firstLayout) {
            firstLayout = false
            // A left offset of 0 means no position has been set yet. The window then starts at the
            // end-side edge, which is the left in RTL locales and the right otherwise,
            // defaultHeight below the frame top.
            if (offsetHelper.getLeftOffset() == 0) {
                // first show
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    offsetHelper.setLeft(horizontalMargin)
                } else {
                    offsetHelper.setLeft(rect.width() - horizontalMargin - w)
                }
                offsetHelper.setTop(defaultHeight + rect.top)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Refreshes rect so the next drag or settle uses the current visible frame.
        getWindowVisibleDisplayFrame(rect)
    }

    private fun handlePointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)
        // Only the lift of the active pointer matters here; the remaining pointer at index 0 or 1
        // becomes active, and lastX/lastY move to it.
        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastX = ev.getPointerX(newPointerIndex)
            lastY = ev.getPointerY(newPointerIndex)
            Log.d("ZZ", "onSecondaryPointerUp y = $lastY")
            activePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    private fun dragTo(x: Float, y: Float) {
        var dx = x - lastX
        var dy = y - lastY
        val parent = parent
        val l = offsetHelper.getLeftOffset()
        val r = l + width
        val t = offsetHelper.getTopOffset()
        val b = t + height
        // Each delta is shrunk so the window stays edgePadding inside rect; e.g. with left 5,
        // rect.left 0 and edgePadding of 3 px, a dx of -10 becomes -2.
        if (parent != null) {
            val parentTop = rect.top
            val parentBottom = rect.top + rect.height()
            val parentLeft = rect.left
            val parentRight = rect.right
            if (l + dx < parentLeft + edgePadding) {
                dx = (parentLeft + edgePadding - l).toFloat()
            }
            if (r + dx > parentRight - edgePadding) {
                dx = (parentRight - edgePadding - r).toFloat()
            }
            if (t + dy < parentTop + edgePadding) {
                dy = (parentTop + edgePadding - t).toFloat()
            }
            if (b + dy > parentBottom - edgePadding) {
                dy = (parentBottom - edgePadding - b).toFloat()
            }
        }
        // Cut to whole pixels before lastX/lastY advance, so the fraction carries to the next move.
        dx = dx.toInt().toFloat()
        dy = dy.toInt().toFloat()
        // E.g. a dx of 2.7 moves the window 2 pixels and lastX advances by 2, so the 0.7 is
        // counted in the next delta.
        lastX += dx
        lastY += dy
        offsetHelper.offsetLeftBy(dx.toInt())
        offsetHelper.offsetTopBy(dy.toInt())
    }

    private fun settleToEdge() {
        if (parent == null) {
            return
        }
        val left = offsetHelper.getLeftOffset()
        val right = left + width
        val top = offsetHelper.getTopOffset()
        var targetLeft: Int
        var targetTop = 0
        val leftEdge = horizontalMargin
        val rightEdge = rect.width() - horizontalMargin - width
        val parentMinX = rect.left
        val parentMaxX = rect.width()
        val parentTop = rect.top
        val parentBottom = rect.top + rect.height()
        // move to left or right edge
        val centerX = ((left + right) / 2f).toInt()
        // Picks the side edge whose centred position is closer to the window's centre. E.g. frame
        // width 1080, margin 40 and width 200 give edges 40 and 840 with centres 140 and 940; a
        // centre of 600 is 460 from the left centre and 340 from the right one, so the window goes
        // right.
        if (backToEdge) {
            val dl = Math.abs(leftEdge + width / 2f - centerX)
            val dr = Math.abs(rightEdge + width / 2f - centerX)
            targetLeft = if (dl < dr) {
                leftEdge
            } else {
                rightEdge
            }
        } else {
            // Left stays as it is unless the window crosses a horizontal margin, in which case it
            // is pulled back just inside.
            targetLeft = if (left < parentMinX + horizontalMargin) {
                parentMinX + horizontalMargin
            } else if (right > parentMaxX - horizontalMargin) {
                parentMaxX - horizontalMargin - (right - left)
            } else {
                left
            }
        }

        // move to top or bottom edge in case of out of parent
        if (top < parentTop + verticalMargin) {
            targetTop = parentTop + verticalMargin
        } else if (bottom > parentBottom - verticalMargin) {
            targetTop = parentBottom - verticalMargin - (bottom - top)
        }
        // Here 0 stands for no change: a zero targetTop is replaced by the current top before the
        // animation starts.
        if (targetLeft != 0 || targetTop != 0) {
            if (targetTop == 0) {
                targetTop = top
            }
            val distance = Math.max(Math.abs(targetLeft - left), Math.abs(targetTop - top))
            // Duration scales with the longer axis distance at 800 ms per screen width, clamped to
            // 100–350 ms; e.g. 270 px on a 1080 px screen gives 200 ms, and 540 px gives 350 ms.
            val duration = Math.min(350, Math.max(100, (distance.toFloat() / DimensionUtils.getScreenWidth(context) * 800).toInt()))
            val finalLeft = targetLeft
            val finalTop = targetTop
            settleAnimator = ValueAnimator.ofFloat(0f, 1f)?.apply {
                this.duration = duration.toLong()
                addUpdateListener { animation ->
                    applyAnimationFrame(this@FloatingFrameLayout, finalLeft, left, finalTop, top, animation)
                }
                start()
            }
        }
    }

    /**
     * Interpolates linearly from the start offsets captured when the settle began to the targets;
     * e.g. left moving from 600 to 840 at 0.5 is set to 720.
     */
    private fun applyAnimationFrame(floatFrameLayout: FloatingFrameLayout, targetLeft: Int, left: Int, targetTop: Int, top: Int, animation: ValueAnimator) {
        val percent = animation.animatedValue as Float
        floatFrameLayout.offsetHelper.setLeft(((targetLeft - left) * percent + left).toInt())
        floatFrameLayout.offsetHelper.setTop((percent * (targetTop - top) + top).toInt())
    }

    /**
     * Hit-tests children from the last-added, topmost one down, shifts x/y into each child's
     * coordinates using the parent's scroll, and recurses. It returns true if any hit descendant
     * can scroll horizontally opposite to dx, that is, has content on the side the finger pulls
     * from.
     */
    protected fun canChildScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is ViewGroup) {
            val scrollX = v.scrollX
            val scrollY = v.scrollY
            val group = v
            for (i in group.childCount - 1 downTo 0) {
                val child = group.getChildAt(i)
                if (x + scrollX >= child.left && x + scrollX < child.right && y + scrollY >= child.top && y + scrollY < child.bottom) {
                    if (canChildScroll(child, true, dx, x + scrollX - child.left, y + scrollY - child.top)) {
                        return true
                    }
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        val vc = ViewConfiguration.get(context)
        // touchSlop uses the platform paging slop unless touchSlopAdjust is non-zero at this
        // point; backToEdge defaults to true when the attribute is absent.
        touchSlop = if (touchSlopAdjust == 0) vc.scaledPagingTouchSlop else touchSlopAdjust
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FloatingFrameLayout, 0, 0)
            backToEdge = a.getBoolean(R.styleable.FloatingFrameLayout_backToEdge, true)
            a.recycle()
        }
    }

    /**
     * Ends a drag or an aborted gesture: clears the pointer and flags, passes false to
     * dragCallback, then starts the settle animation.
     */
    private fun cancelDrag() {
        activePointerId = -1
        setDragValue(false)
        pendingCancel = false
        childConsumed = false
        settleToEdge()
    }

    companion object {
        /**
         * Default margin for both axes, and the gap dragTo keeps from the frame edges.
         */
        private val defaultMargin = DimensionUtils.dpToPx(15f)
        private val edgePadding = DimensionUtils.dpToPx(1f)
    }
}
