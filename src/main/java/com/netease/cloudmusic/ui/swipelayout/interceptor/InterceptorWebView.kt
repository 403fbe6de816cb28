package com.netease.cloudmusic.ui.swipelayout.interceptor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A web view that tells a swipe container whether the page is using the current scroll: from each
 * touch down it is, until the page's scroll runs into its top or bottom edge.
 */
open class InterceptorWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var consumingScroll = false

    fun isConsumingScroll(): Boolean = consumingScroll

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            consumingScroll = true
        }
        return super.onTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY) {
            consumingScroll = false
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }
}
