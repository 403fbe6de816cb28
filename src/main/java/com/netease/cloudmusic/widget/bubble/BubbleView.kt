package com.netease.cloudmusic.widget.bubble

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

import java.lang.ref.WeakReference

import kotlin.math.min

import unnamed.ArrowBackgroundDrawable
import unnamed.Logger

/**
 * Places a bubble over a container next to an anchor view and moves it again whenever the anchor
 * scrolls, the content relayouts or the anchor reattaches. Every listener funnels into
 * updatePosition, which asks computeLocation for a spot in container coordinates, then moves the
 * decor or content view and hides it when no spot exists. computeLocation writes the anchor's
 * screen position into anchorLocation and the arrow shift into arrowOffsetX;
 * BubbleDecorView.onDraw reads the first to draw an anchor snapshot and dismiss reads the second
 * to pick the animation pivot. Anchor, content and container are held weakly, and dismiss undoes
 * the listeners, the views and the references.
 */
class BubbleView(mContext: Context) {
    private val context: Context = mContext
    private val parentTypes = listOf<Class<out ViewGroup>>(
        RecyclerView::class.java,
        ViewPager::class.java,
        ViewPager2::class.java,
        SwipeRefreshLayout::class.java,
        LinearLayout::class.java
    )
    /**
     * Only Gravity.LEFT turns on the left-overflow check in computeLocation.
     */
    private var direction = Gravity.LEFT
    private var arrowWidth = dp(8)
    private var arrowHeight = dp(4)
    private var cornerRadius = dpF(12)
    private var arrowEnabled = false
    /**
     * The horizontal shift from the last computeLocation; dismiss subtracts it from the center to
     * pivot the shrink on the arrow.
     */
    private var arrowOffsetX = 0f
    private val bubbleDrawable = ArrowBackgroundDrawable()
    /**
     * BOTTOM puts the bubble below the anchor; any other value puts it above.
     */
    private var gravity = Gravity.BOTTOM
    private var marginToAnchor = 0
    private var minMarginToScreen = 0f
    /**
     * Reused buffers for each position pass; anchorLocation is also read by
     * BubbleDecorView.onDraw.
     */
    private val visibleRect = Rect()
    private val anchorLocation = IntArray(2)
    private val containerLocation = IntArray(2)
    private val parentLocation = IntArray(2)
    private var dismissListeners: MutableList<DismissListener> = mutableListOf()
    private var autoDismiss = true

    private var animated = true
    private var clampX = true
    private var debug = false
    private var animator: ObjectAnimator? = null
    private var bitmapEnabled = false
    private var bitmap: Bitmap? = null

    /**
     * Makes dismiss run once per showing, so the listeners are told only once.
     */
    private var showing = false

    private var anchorAttached = false
    /**
     * If the anchor or container has been collected, computeLocation returns false and the bubble
     * is hidden rather than kept.
     */
    private var anchorRef: WeakReference<View>? = null
    private var contentRef: WeakReference<View>? = null
    private var containerRef: WeakReference<ViewGroup>? = null
    private var overlayView: View? = null
    private var decorView: BubbleDecorView? = null
    private var contentView: View? = null
    private var dismissOnOutsideTouch = false
    private var useContentView = false
    private var pendingIndex = -1

    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            log("OnLayoutChangeListener top =$top , oldTop = $oldTop")
            updatePosition()
        }

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        updatePosition()
    }

    /**
     * Detach needs no handling because computeLocation already hides the bubble while the anchor
     * is detached.
     */
    private val anchorAttachListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            log("onViewAttachedToWindow")
            updatePosition()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }

    private val contentDetachListener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        override fun onViewDetachedFromWindow(v: View) {
            anchorAttached = false
        }
    }

    /**
     * The drawable gets these values only here, so later changes to the fields do not reach it.
     */
    init {
        bubbleDrawable.arrowWidth = arrowWidth
        bubbleDrawable.arrowHeight = arrowHeight
        bubbleDrawable.cornerRadius = cornerRadius
        bubbleDrawable.strokeEnabled = arrowEnabled
    }

    /**
     * The content view is moved when useContentView is set and the decor otherwise, but visibility
     * is always switched on the decor; the checks set it only when it changes. With bitmapEnabled
     * the decor is invalidated so the anchor snapshot is redrawn at the new anchorLocation.
     */
    private fun updatePosition() {
        val decorView = decorView ?: return
        val target = (if (useContentView) contentView else decorView) ?: return
        val positioned = computeLocation(target, marginToAnchor, containerLocation, minMarginToScreen)
        if (positioned) {
            target.x = containerLocation[0].toFloat()
            target.y = containerLocation[1].toFloat()
            if (decorView.visibility == View.GONE) {
                decorView.visibility = View.VISIBLE
            }
        } else {
            if (decorView.visibility != View.GONE) {
                decorView.visibility = View.GONE
            }
        }
        if (bitmapEnabled) {
            decorView.invalidate()
        }
    }

    /**
     * Output goes to the logger only when debug is true.
     */
    fun log(msg: String) {
        if (debug) {
            Logger.e("BubbleView", msg)
        }
    }

    /**
     * Returns false if the anchor or container is gone, the anchor is detached, or no part of it
     * is visible. Otherwise the bubble is centered on the anchor in the container's coordinates:
     * an anchor at x 100, width 40 (center 120), a bubble 200 wide and a container at x 0 give
     * left 20; with BOTTOM, anchor y 300, height 50, margin 8 and container y 24 give top 334.
     */
    private fun computeLocation(
        containerView: View,
        marginToAnchor: Int,
        mContainerViewLocation: IntArray,
        minMarginToScreen: Float
    ): Boolean {
        val anchor = anchorRef?.get() ?: return false
        val group = containerRef?.get() ?: return false
        if (anchor.isAttachedToWindow.not() || anchor.getLocalVisibleRect(visibleRect).not()) {
            return false
        }
        anchor.getLocationOnScreen(anchorLocation)
        group.getLocationOnScreen(parentLocation)

        val anchorScreenX = anchorLocation[0]
        val anchorScreenY = anchorLocation[1]
        val containerScreenX = parentLocation[0]
        val containerScreenY = parentLocation[1]

        val containerWidth = containerView.width
        val containerHeight = containerView.height
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        val anchorCenterX = anchorScreenX + anchorWidth / 2
        val left = anchorCenterX - containerWidth / 2 - containerScreenX
        val top = if (gravity == Gravity.BOTTOM) {
            anchorScreenY + anchorHeight + marginToAnchor - containerScreenY
        } else {
            anchorScreenY - containerHeight - marginToAnchor - containerScreenY
        }

        var moveX = 0f
        if (clampX) {
            // Caps the shift so the anchor-centered arrow stays on the straight edge past the
            // rounded corner: width 200, corner 36 and arrow 24 give 100 - 36 - 12 = 52.
            val maxMoveX = containerWidth / 2 - cornerRadius - arrowWidth / 2
            log("BubbleView decorView.width / 2 = ${containerWidth / 2},anchorCenterX=$anchorCenterX,maxMoveX = $maxMoveX,minMarginToScreen=$minMarginToScreen,screen = ${DimensionUtils.getFullScreenWidth()}")
            // At most one shift is applied, because each branch breaks the loop. The left check
            // runs only on the first pass with direction LEFT, and the right check follows when it
            // does not apply.
            for (attempt in 0..1) {
                // Width 200, margin 16 and anchor center 60 give 100 + 16 - 60 = 56 > 0, so overX
                // is 40 and moveX is min(52, 56) = 52, a shift to the right.
                if (direction == Gravity.LEFT && attempt == 0 && containerWidth / 2 + minMarginToScreen - anchorCenterX > 0) {
                    // overflow on the left
                    val overX = containerWidth / 2 - anchorCenterX
                    log("BubbleView overX = $overX , minMarginToScreen = $minMarginToScreen")
                    moveX = min(maxMoveX, (overX + minMarginToScreen.toInt()).toFloat())
                    log("BubbleView moveX = $moveX")
                    break
                }

                // overflow on the right
                if (containerWidth / 2 + anchorCenterX + minMarginToScreen > DimensionUtils.getFullScreenWidth()) {
                    val overX = containerWidth / 2 + anchorCenterX - DimensionUtils.getFullScreenWidth()
                    log("BubbleView overX = $overX , minMarginToScreen = $minMarginToScreen")
                    val overXWithMargin = overX + minMarginToScreen.toInt()
                    log("BubbleView overX = $overXWithMargin")
                    moveX = -min(maxMoveX, overXWithMargin.toFloat())
                    log("BubbleView moveX = $moveX")
                    break
                }
            }
        }

        arrowOffsetX = moveX
        bubbleDrawable.arrowOffset = moveX
        // The fractional part of the shift is dropped when it is added to the integer left.
        mContainerViewLocation[0] = left + moveX.toInt()
        mContainerViewLocation[1] = top
        return true
    }

    inner class BubbleDecorView(context: Context) : FrameLayout(context) {

        /**
         * BACK is tracked on its first down and consumed; a matching, uncanceled up dismisses the
         * bubble. BACK without a dispatcher state and all other keys go to default handling.
         */
        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            val dispatchKeyEvent: Boolean
            if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyDispatcherState == null) {
                    return super.dispatchKeyEvent(event)
                }
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    val state: KeyEvent.DispatcherState? = keyDispatcherState
                    state?.startTracking(event, this)
                    return true
                } else if (event.action == KeyEvent.ACTION_UP) {
                    val state: KeyEvent.DispatcherState? = keyDispatcherState
                    if (state != null && state.isTracking(event) && !event.isCanceled) {
                        dismiss()
                        return true
                    }
                }
                dispatchKeyEvent = super.dispatchKeyEvent(event)
            } else {
                dispatchKeyEvent = super.dispatchKeyEvent(event)
            }
            return dispatchKeyEvent
        }

        private val decorLocation = IntArray(2)

        /**
         * The anchor is captured to a bitmap on the first draw after it is laid out and reused
         * until removeDecorView clears it, so later changes in the anchor do not show. It is drawn
         * at the anchor's position relative to this view.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val view = anchorRef?.get() ?: return
            if (bitmapEnabled && view.isLaidOut) {
                val usedBitmap = bitmap ?: view.drawToBitmap()
                bitmap = usedBitmap
                getLocationOnScreen(decorLocation)
                canvas.drawBitmap(
                    usedBitmap,
                    (anchorLocation[0] - decorLocation[0]).toFloat(),
                    (anchorLocation[1] - decorLocation[1]).toFloat(),
                    null
                )
            }
        }

        /**
         * Only with useContentView does the decor consume every event; a down outside the
         * content's bounds, measured in decor coordinates from its x and y, dismisses when
         * dismissOnOutsideTouch is set.
         */
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            val view = contentView ?: return super.onTouchEvent(event)
            if (event == null) {
                return super.onTouchEvent(event)
            }
            if (useContentView) {
                val x: Float = event.x
                val y: Float = event.y
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (x <= view.x + view.width && view.x <= x && y <= view.y + view.height && view.y <= y) {
                        // touch inside the content is consumed
                    } else {
                        if (dismissOnOutsideTouch) {
                            dismiss()
                        }
                    }
                }
                return true
            }
            return super.onTouchEvent(event)
        }
    }

    /**
     * containerRef is kept; only the anchor and content links and their listeners are cleared.
     */
    private fun unbindAnchor() {
        getAnchor()?.apply {
            viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            removeOnAttachStateChangeListener(anchorAttachListener)
        }
        contentRef?.get()?.apply {
            removeOnAttachStateChangeListener(contentDetachListener)
            removeOnLayoutChangeListener(layoutChangeListener)
        }
        anchorRef = null
        contentRef = null
        anchorAttached = false
    }

    /**
     * Both views are detached from their parents, but only the decor, content and bitmap
     * references are dropped.
     */
    private fun removeDecorView() {
        decorView?.apply {
            parent?.also {
                if (it is ViewGroup) {
                    it.removeView(this)
                }
            }
        }
        overlayView?.apply {
            parent?.also {
                if (it is ViewGroup) {
                    it.removeView(this)
                }
            }
        }
        decorView = null
        contentView = null
        bitmap = null
    }

    /**
     * Listeners are removed and dismiss listeners are called right away, before any animation
     * ends, so the bubble is no longer repositioned while it animates out.
     */
    fun dismiss() {
        if (showing.not()) {
            return
        }
        showing = false
        log("dismiss ${this.hashCode()}")
        animator?.cancel()
        val contentView = contentView
        if (animated && contentView != null) {
            contentView.apply {
                pivotX = (contentView.width / 2 - arrowOffsetX)
                // The pivot sits on the edge that faces the anchor: the bottom when the bubble is
                // above it, the top otherwise.
                pivotY = if (gravity == Gravity.TOP) contentView.height.toFloat() else 0f
                val anim = ObjectAnimator.ofPropertyValuesHolder(
                    contentView,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
                )
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // The views are removed only after a full run; a cancel leaves them attached.
                    override fun onAnimationEnd(animation: Animator) {
                        removeDecorView()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                anim.duration = 400
                anim.setAutoCancel(true)
                anim.start()
            }
        } else {
            removeDecorView()
        }
        unbindAnchor()

        dismissListeners.forEach {
            it.onDismiss()
        }
    }

    private fun getAnchor(): View? = anchorRef?.get()

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
    }

    /**
     * It adds only a log of its measured size to the measuring done by FrameLayout.
     */
    inner class BubbleContainerView(context: Context) : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            log("onMeasure w = $measuredWidth, h = $measuredHeight")
        }
    }
}
