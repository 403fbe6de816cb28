/*
 * Wraps SwipeRefreshLayout, taking its spinner color from the theme's colorPrimary and deciding
 * when a vertical drag may start a pull-to-refresh. After inflation it walks its own view tree and
 * collects one gesture handler for each view the factory supports. While intercepting, a vertical
 * move past the touch slop is first offered to those handlers. The layout intercepts only if none
 * of them claims the move and the base class would intercept too. It can also swallow every touch
 * while a refresh is running.
 */
package com.netease.cloudmusic.ui.swipelayout

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs
import unnamed.AttrRes
import unnamed.ScrollToTopAble
import unnamed.TouchGestureHandler
import unnamed.TouchHandlerFactory

open class CommonSwipeRefreshLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null): SwipeRefreshLayout(context, attributeSet) {
    /**
     * When true during a refresh, interception returns true for every event, so children receive
     * no touches.
     */
    var disableTouchWhileRefreshing = false
    private var refreshListener: OnRefreshListener? = null
    private var scrollToTopListener: ScrollToTopAble? = null
    /**
     * This list is filled only in onFinishInflate, so views added later get no handler.
     */
    private val touchHandlers: MutableList<TouchGestureHandler<out View>> = mutableListOf()

    private var lastTouchX = 0F
    private var lastTouchY = 0F


    init {
        val value = TypedValue()
        // With resolveRefs set to true, value.data holds the final color. If the theme lacks the
        // attribute, data stays 0.
        context.theme.resolveAttribute(AttrRes.colorPrimary,value,true)
        setColorSchemeColors(value.data)
    }

    // Collects a touch handler for the view and, recursively, for all of its children.
    private fun collectTouchHandlers(view: View, factory: TouchHandlerFactory) {
        // The factory may return null for a view; such views are skipped. The layout itself is
        // checked first.
        factory.create(view)?.let(touchHandlers::add)
        if (view is ViewGroup){
            for (index in 0 until view.childCount) {
                collectTouchHandlers(view.getChildAt(index), factory)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        collectTouchHandlers(this, TouchHandlerFactory())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isRefreshing && disableTouchWhileRefreshing) {
            return true
        }

        val result =
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = ev.rawX - lastTouchX
                    val deltaY = ev.rawY - lastTouchY
                    // Only the vertical delta is tested against the slop. If the slop were 8, a
                    // deltaY of 5 would return false without asking any handler.
                    if (abs(deltaY) > ViewConfiguration.getTouchSlop()) {
                        // This is true only when every handler returns false. The first handler
                        // that returns true stops the check and blocks interception. With no
                        // handlers, the result is true.
                        touchHandlers.none { handler ->
                            handler.onScroll(deltaX, deltaY)
                        }
                    } else {
                        false
                    }
                }
                else -> false
            }

        // Updated on down events only, so deltas are measured from the down position.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.rawX
            lastTouchY = ev.rawY
        }

        // Super is the left operand, so it always runs and the base class keeps tracking the
        // gesture even when result is false.
        return super.onInterceptTouchEvent(ev) && result
    }

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        super.setOnRefreshListener(listener)
        // The listener is kept here as well as being handed to the base class.
        this.refreshListener = listener
    }

    open fun setScrollToTopAble(scrollToTopAble: ScrollToTopAble?){
        this.scrollToTopListener = scrollToTopAble
    }

    companion object
}
