/*
 * Wraps a click listener so that repeated clicks on the same view within 500 ms are dropped,
 * storing the last accepted time in a view tag.
 */
package com.netease.cloudmusic.utils

import android.os.SystemClock
import android.view.View
import unnamed.ToolbarIds

class OnDebounceClickListener(private val wrapper: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (v == null) {
            wrapper.onClick(v)
            return
        }
        val tag = v.getTag(ToolbarIds.lastClickTime)
        // Only accepted clicks update the tag. For example, clicks at 1000, 1300 and 1501 ms run,
        // skip (300) and run (501). A gap of exactly 500 is rejected.
        val lastClickTime = if (tag is Long) tag else 0L
        val nowTime = SystemClock.elapsedRealtime()
        // 防止短时间内重复点击
        if (nowTime - lastClickTime > 500) {
            v.setTag(ToolbarIds.lastClickTime, nowTime)
            wrapper.onClick(v)
        }
    }
}
