/*
 * Wraps a WebView subclass so that a single flag can switch off its scrolling: while disableScroll
 * is true, both scroll-capability queries report false and overScrollBy is refused, and otherwise
 * every call falls through to the parent.
 */
package com.netease.cloudmusic.live.hybrid.webview.widget

import android.content.Context
import android.util.AttributeSet
import com.netease.cloudmusic.ui.swipelayout.interceptor.InterceptorWebView

class LiveWebview(context: Context, attrs: AttributeSet?) : InterceptorWebView(context, attrs) {

    /**
     * Read on every call, so changing it takes effect at the next scroll check without reattaching
     * the view; scrolling is enabled by default.
     */
    var disableScroll = false

    override fun canScrollHorizontally(direction: Int): Boolean {
        return if (disableScroll) false else super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return if (disableScroll) false else super.canScrollVertically(direction)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return if (disableScroll) false else super.overScrollBy(
            deltaX,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

}
