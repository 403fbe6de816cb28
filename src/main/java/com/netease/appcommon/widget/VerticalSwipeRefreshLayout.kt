/*
 * Swipe-refresh layout that lets mostly horizontal drags pass through to its children. On a move,
 * the ratio of vertical to horizontal distance from the down point must reach 5 before the
 * parent's own interception logic runs.
 */
package com.netease.appcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout
import kotlin.math.abs

class VerticalSwipeRefreshLayout(
    context: Context, attributeSet: AttributeSet
) : CommonSwipeRefreshLayout(context, attributeSet) {
    private var lastTouchY = 0F
    private var lastTouchX = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                lastTouchX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // For example, dy 40 and dx 10 give 4, so there is no intercept; dx 0 gives
                // infinity, which defers to super.
                val radio = abs(ev.y - lastTouchY) / abs(ev.x - lastTouchX)
                if (radio < 5) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
