/*
 * Shows a bubble view next to an anchor view and keeps it aligned while the screen redraws.
 * Alignment moves either the BubbleDecorView or the container view inside it. alignToAnchor runs
 * from the pre-draw and anchor-attach listeners and calls calculateDecorPosition. That method
 * turns the screen positions of the anchor and the parent into parent-relative coordinates, and
 * the bubble is hidden whenever no position can be found. dismiss shrinks and fades the bubble,
 * then removes the views. It also drops the listeners and anchor references, so a shown popup
 * needs its anchor and parent references set again before it can align. The back key and,
 * optionally, a press outside the container both call dismiss.
 */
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
import java.lang.ref.WeakReference
import unnamed.Logger3

class PopupView(private val context: Context) {

    /**
     * Scratch rect for getLocalVisibleRect, which is used only to learn whether any part of the
     * anchor is visible.
     */
    private val visibleRect = Rect()
    /**
     * Written on each successful position calculation and read by BubbleDecorView.onDraw, so the
     * anchor snapshot is drawn where the anchor was at the last alignment.
     */
    private val anchorLocation = IntArray(2)
    /**
     * Receives the computed left and top, in the parent's coordinates, before they are copied to
     * the container's x and y.
     */
    private val containerLocation = IntArray(2)
    private val parentLocation = IntArray(2)

    private var alignEnabled = true
    private var cacheBitmapEnabled = false

    private var lastAlignment = -1
    private var gravity = Gravity.BOTTOM
    private var xOffset: Int = 0
    private var yOffset: Int = 0

    /**
     * dismiss checks and clears this first, so a second call to dismiss does nothing.
     */
    private var isShowing = false
    private var dismissing = false

    /**
     * Held weakly so the popup does not keep the anchor alive; once it is cleared,
     * calculateDecorPosition returns false and the bubble is hidden.
     */
    private var anchorRef: WeakReference<View>? = null
    private var containerRef: WeakReference<View>? = null
    private var containerView: View? = null
    private var decorView: BubbleDecorView? = null

    private var parentRef: WeakReference<ViewGroup>? = null
    private var cachedBitmap: Bitmap? = null
    /**
     * Chooses whether alignToAnchor, dismiss and the touch handling work on containerView or on
     * the whole decorView.
     */
    private var useContainerView: Boolean = false
    private var logEnabled: Boolean = true
    private var animateDismiss: Boolean = true
    private var dismissOnOutsideTouch: Boolean = false

    private var dismissListener: OnDismissListener? = null
    private var animator: ObjectAnimator? = null

    /**
     * Re-aligns when the anchor is attached again, for example after a list recycles and re-adds
     * it.
     */
    private val anchorAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {}
        override fun onViewAttachedToWindow(v: View) {
            log("onViewAttachedToWindow")
            alignToAnchor()
        }
    }
    /**
     * Returning true lets the frame draw, so the bubble is re-aligned before every frame.
     */
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        onPreDraw()
    }

    /**
     * The anchor is reached through anchorRef, so this must run before the references are cleared;
     * clearing them last also stops any later alignment.
     */
    private fun removeListeners() {
        getAnchorView()?.apply {
            val observer = this.viewTreeObserver
            this.removeOnAttachStateChangeListener(anchorAttachListener)
            observer?.removeOnPreDrawListener(preDrawListener)
        }
        containerRef?.get()?.let {
            it.removeOnAttachStateChangeListener(containerAttachListener)
        }
        anchorRef = null
        containerRef = null
        dismissing = false
    }

    private val containerAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            dismissing = false
        }

    }

    /**
     * containerView stays referenced after it is detached; dropping the bitmap makes the next
     * onDraw take a fresh snapshot.
     */
    private fun removeViews() {
        decorView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        containerView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        decorView = null
        cachedBitmap = null
    }

    private fun onPreDraw(): Boolean {
        log("OnPreDraw")
        alignToAnchor()
        return true
    }

    private fun alignToAnchor() {
        val startTime = System.currentTimeMillis()
        val decor = decorView ?: return
        val container = if (useContainerView) containerView else decor
        container ?: return
        // When no position is found (anchor gone, detached or clipped), the decor is set to GONE
        // rather than left at a stale place.
        val position = calculateDecorPosition(container, xOffset, yOffset, containerLocation)
        if (position) {
            container.x = containerLocation[0].toFloat()
            container.y = containerLocation[1].toFloat()
            if (decor.visibility == View.GONE) {
                decor.visibility = View.VISIBLE
            }
        } else {
            if (decor.visibility != View.GONE) {
                decor.visibility = View.GONE
            }
        }
        // Forces onDraw so the cached anchor snapshot follows the anchor's new position.
        if (cacheBitmapEnabled) {
            decorView?.invalidate()
        }
        log("alignToAnchor time = ${System.currentTimeMillis() - startTime}")
    }

    /**
     * Centres the container horizontally on the anchor, below it for BOTTOM and above it
     * otherwise. Example: anchor at screen (100, 500), size 80x40, container 200x60, parent at (0,
     * 80), no offsets: left = 100 + 40 - 100 - 0 = 40; BOTTOM top = 500 + 40 - 80 = 460; otherwise
     * top = 500 - 60 - 80 = 360.
     */
    private fun calculateDecorPosition(
            containerView: View,
            xOffset: Int,
            yOffset: Int,
            mContainerViewLocation: IntArray
    ): Boolean {
        val anchorView = anchorRef?.get() ?: return false
        val parent = parentRef?.get() ?: return false
        // getLocalVisibleRect is false when the anchor is fully clipped or off screen, so a
        // scrolled-away anchor hides the bubble.
        if (!anchorView.isAttachedToWindow || !anchorView.getLocalVisibleRect(visibleRect)) {
            return false
        }

        anchorView.getLocationOnScreen(anchorLocation)
        parent.getLocationOnScreen(parentLocation)
        val anchorViewLeft = anchorLocation[0]
        val anchorViewTop = anchorLocation[1]
        val parentLeft = parentLocation[0]
        val parentTop = parentLocation[1]
        val left = anchorViewLeft + anchorView.width / 2 - containerView.width / 2 - parentLeft + xOffset
        val top: Int =
                if (gravity == Gravity.BOTTOM) {
                    anchorViewTop + anchorView.height + yOffset - parentTop
                } else {
                    anchorViewTop - containerView.height + yOffset - parentTop
                }
        mContainerViewLocation[0] = left
        mContainerViewLocation[1] = top
        log("calculateDecorViewPosition , $left , $top")
        return true
    }

    private fun getAnchorView(): View? {
        return anchorRef?.get()
    }

    fun log(msg: String) {
        if (logEnabled) {
            Logger3.e("PopupView", msg)
        }
    }

    fun dismiss() {
        if (!isShowing) {
            return
        }
        isShowing = false
        log("dismiss ${hashCode()}")
        animator?.cancel()
        val view = if (useContainerView) containerView else decorView
        if (animateDismiss && view != null) {
            // The pivot sits on the edge nearest the anchor: the bottom edge when the bubble is
            // above it (TOP), the top edge otherwise. This makes the bubble shrink toward the
            // anchor.
            view.pivotX = view.width / 2f
            if (gravity == Gravity.TOP) {
                view.pivotY = view.height.toFloat()
            } else {
                view.pivotY = 0f
            }
            val animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
            )
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // The views are removed only when the animation ends, so the bubble stays attached
                // while it shrinks.
                override fun onAnimationEnd(animation: Animator) {
                    removeViews()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            animator.duration = 400L
            // Starting this cancels any running ObjectAnimator on the same target and properties.
            animator.setAutoCancel(true)
            animator.start()
        } else {
            removeViews()
        }
        // Listeners and references are dropped at once rather than after the animation, so the
        // bubble is not moved while it shrinks.
        removeListeners()
        // The listener runs as soon as dismissal starts, before an animated removal has finished.
        dismissListener?.onDismiss()
    }

    private val scrollContainerClasses = listOf(
            RecyclerView::class.java,
            ViewPager::class.java,
            ViewPager2::class.java,
            SwipeRefreshLayout::class.java,
            LinearLayout::class.java
    )

    /**
     * Hosts the bubble. It turns the back key and outside presses into dismiss and can draw a
     * snapshot of the anchor on top.
     */
    inner class BubbleDecorView(context: Context) : FrameLayout(context) {
        private val decorLocation = IntArray(2)
        // Back is tracked on its first ACTION_DOWN and dismisses only on a matching, uncancelled
        // ACTION_UP; repeats and other keys go to the default dispatch.
        override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
            var flag = false
            if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                val state = keyDispatcherState
                // Without a dispatcher state (for example when not attached) the back key cannot
                // be tracked, so default handling applies.
                if (state == null) {
                    return super.dispatchKeyEvent(event)
                }
                if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                    keyDispatcherState?.startTracking(event, this)
                    return true
                }
                if (event.action == KeyEvent.ACTION_UP) {
                    val upState = keyDispatcherState
                    if (upState != null && upState.isTracking(event) && !event.isCanceled) {
                        dismiss()
                        return true
                    }
                }
                flag = super.dispatchKeyEvent(event)
            } else {
                flag = super.dispatchKeyEvent(event)
            }
            return flag
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val view = anchorRef?.get()
            // drawToBitmap needs a laid-out view, hence the isLaidOut check.
            if (view != null && cacheBitmapEnabled && view.isLaidOut) {
                // The anchor snapshot is taken once and reused until removeViews drops it. It is
                // drawn at the anchor's screen position from the last alignment, relative to this view.
                val bitmap = cachedBitmap ?: view.drawToBitmap().apply {
                    cachedBitmap = this
                }
                getLocationOnScreen(decorLocation)
                canvas.drawBitmap(bitmap, (anchorLocation[0] - decorLocation[0]).toFloat(),
                        (anchorLocation[1] - decorLocation[1]).toFloat(), null)
            }
        }

        // In container mode every touch event is consumed, even inside the container, and only
        // ACTION_DOWN is tested. Example: container at x 40 and width 200, a press at x 250 is
        // past 240, so it counts as outside.
        override fun onTouchEvent(event: MotionEvent?): Boolean {
            val container = containerView
            if (event == null || container == null) {
                return super.onTouchEvent(event)
            }
            if (useContainerView) {
                val x = event.x
                val y = event.y
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // a press outside the container may dismiss the popup
                    if (x < container.x || x > container.x + container.width || (y < container.y || y > container.y + container.height)) {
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

    companion object {
    }

    /**
     * Notified from dismiss each time a shown popup starts dismissing.
     */
    interface OnDismissListener {
        fun onDismiss()
    }
}
