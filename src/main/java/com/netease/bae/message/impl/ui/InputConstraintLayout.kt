/*
 * Watches every touch that reaches this layout so it can report taps and drags that begin outside
 * an input view while the keyboard or emoji panel is open. dispatchTouchEvent first lets the
 * children handle the event, then passes the same event to handleTouch, so this tracking never
 * changes which child gets the touch. The gesture state (down point, last point, active pointer,
 * startedInside, dragging) carries across events and starts again on each ACTION_DOWN. Results go
 * out as posts on the event center's InputEvent, which is looked up on first use.
 */
package com.netease.bae.message.impl.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.ViewGroupUtils
import com.netease.cloudmusic.eventcenter.IEventCenter
import kotlin.math.abs
import unnamed.InputEvent
import unnamed.ServiceLocator
import unnamed.getPointerX
import unnamed.getPointerY

class InputConstraintLayout : ConstraintLayout {

    /**
     * Tracking runs only while this flag or emojyOpen is true.
     */
    var keyboardOpen = false

    var emojyOpen = false

    /**
     * Cleared on every ACTION_DOWN. If it is true when ACTION_UP arrives, no outside-click event
     * is posted.
     */
    var longClicked = false

    /**
     * The bounds of this view decide whether a gesture started inside. While it is null, no touch
     * is tracked.
     */
    var inputView: View? = null

    /**
     * When true, the gesture's moves are ignored and no click is posted when it ends.
     */
    private var startedInside = false

    private var lastX = 0f

    private var lastY = 0f

    private var downX = 0f

    private var downY = 0f

    /**
     * Turns true once the active pointer moves past touchSlop, so outsideDragStart is posted at
     * most once per gesture.
     */
    private var dragging = false

    private val rect by lazy { Rect() }

    private val event: InputEvent by lazy {
        ServiceLocator.instance.getService(IEventCenter::class.java).of(InputEvent::class.java)
    }

    /**
     * A value of -1 means no pointer is being followed.
     */
    private var activePointerId = -1

    /**
     * Uses the paging slop, not the regular touch slop, so a drag needs a longer movement before
     * it counts.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledPagingTouchSlop

    /**
     * Every constructor passes its missing arguments down as null or 0 until the four-argument
     * super constructor is reached.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(
        context,
        attrs,
        defStyle,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    // While the keyboard or emoji panel is open, tracks touches that start outside the input view
    // and posts an event when such a touch turns into a drag or ends as a plain tap.
    private fun handleTouch(event: MotionEvent) {
        if (!keyboardOpen && !emojyOpen) {
            return
        }
        val input = inputView ?: return
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                longClicked = false
                run {
                    downX = event.x
                    lastX = downX
                    downY = event.y
                    lastY = downY
                }
                activePointerId = event.getPointerId(0)
                rect.setEmpty()
                // Maps the input view's bounds into this layout's coordinates, so they can be
                // compared with event.x and event.y, which are also relative to this layout.
                ViewGroupUtils.getDescendantRect(this, input, rect)
                startedInside = rect.contains(event.x.toInt(), event.y.toInt())
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (startedInside) {
                    return
                }
                if (!dragging) {
                    // If the followed pointer is gone, the state is reset. Every later move then
                    // finds index -1 again, so the gesture never becomes a drag.
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    if (pointerIndex == -1) {
                        resetTouchState()
                        return
                    }
                    // If reading the position fails, that move is dropped.
                    val x = (runCatching { event.getX(pointerIndex) }.getOrNull() ?: return)
                    val dx = abs(x - lastX)
                    val y = (runCatching { event.getY(pointerIndex) }.getOrNull() ?: return)
                    val dy = abs(y - lastY)
                    // For example, with touchSlop 16, lastX 100 and a move to x 120, dx is 20 and
                    // a drag starts.
                    if (dx > touchSlop || dy > touchSlop) {
                        dragging = true
                        run {
                            // Places the point dx away from downX on the side the pointer moved.
                            // For example, downX 100, dx 20 and x 80 give 80.
                            lastX = if (x - downX > 0) downX + dx else downX - dx
                            lastY = if (y - downY > 0) downY + dy else downY - dy
                        }
                        this.event.outsideDragStart().post(true)
                    }
                }
                // Also runs on the move that just started the drag, so lastX and lastY hold the
                // pointer's raw position after every drag move.
                if (dragging) {
                    val pointerIndex = event.findPointerIndex(activePointerId)
                    run {
                        lastX = event.getX(pointerIndex)
                        lastY = event.getY(pointerIndex)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Counts as an outside tap only if the gesture never dragged, started outside the
                // input view and was not long-clicked.
                if (!dragging && !startedInside && !longClicked) {
                    this.event.outsideClick().post(true)
                }
                resetTouchState()
            }
            // The finger that just went down becomes the followed pointer, and its position
            // becomes the new reference point.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = event.actionIndex
                val x = event.getPointerX(actionIndex)
                val y = event.getPointerY(actionIndex)
                run {
                    lastX = x
                    lastY = y
                }
                activePointerId = event.getPointerId(actionIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // If the finger being lifted is the followed one, another finger takes over first,
                // and its position is then taken as the last point.
                updateActivePointer(event)
                val pointerIndex = event.findPointerIndex(activePointerId)
                if (pointerIndex >= 0) {
                    run {
                        lastX = event.getPointerX(pointerIndex)
                        lastY = event.getPointerY(pointerIndex)
                    }
                } else {
                    activePointerId = 0
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel resets the state only during a drag. Otherwise the state stays until
                // the next ACTION_DOWN overwrites it.
                if (dragging) {
                    resetTouchState()
                }
            }
        }
    }

    /**
     * Picks index 1 when the lifted pointer is at index 0, and index 0 otherwise.
     */
    private fun updateActivePointer(event: MotionEvent) {
        val actionIndex = event.actionIndex
        if (event.getPointerId(actionIndex) == activePointerId) {
            val newIndex = if (actionIndex == 0) 1 else 0
            run {
                lastX = event.getX(newIndex)
                lastY = event.getY(newIndex)
            }
            activePointerId = event.getPointerId(newIndex)
        }
    }

    /**
     * The down and last points and longClicked stay as they are, because the next ACTION_DOWN
     * overwrites them.
     */
    private fun resetTouchState() {
        activePointerId = -1
        dragging = false
        startedInside = false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // If child dispatch throws, the event counts as not consumed. Any error in handleTouch is
        // swallowed, so the return value is always the children's result.
        val consumed = runCatching { super.dispatchTouchEvent(ev) }.getOrNull() ?: false
        runCatching { handleTouch(ev) }
        return consumed
    }

}
