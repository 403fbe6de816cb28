/*
 * Forwards down, pointer-down and pointer-up events from a RecyclerView to the assist so it keeps
 * tracking pointers, but forwards no moves, so the direction test never runs through this path.
 */
package com.netease.cloudmusic.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DirectionReinforceAssistProxy(private val assist1: DirectionReinforceAssist) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                assist1.onTouch(rv, e)
            }
        }
        // Never intercepts, and the assist's result is ignored.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
