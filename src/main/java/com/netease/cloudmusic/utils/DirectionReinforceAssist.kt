/*
 * Touch listener that records where the tracked pointer went down and, on each move, reports
 * whether the gesture still meets a direction test. ACTION_DOWN arms the test, the first move that
 * fails it disarms it until the next down, and pointer changes re-base the origin so distances
 * stay measured from the tracked finger. Only ACTION_MOVE can return true.
 */
package com.netease.cloudmusic.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * 方向加强助手
 *
 */
class DirectionReinforceAssist(private val direction: Int, context: Context) : View.OnTouchListener {
    private val mTouchSlop: Int
    /**
     * Stays -1 until the first ACTION_DOWN; onMove declines while it is unset.
     */
    private var mActivePointerId: Int
    private var mDownMotionX = 0f
    private var mDownMotionY = 0f
    private var mConsumed = false

    init {
        val configuration = ViewConfiguration.get(context)
        mTouchSlop = configuration.scaledTouchSlop
        mActivePointerId = -1
    }

    /**
     * With direction 0 and a slop of 8, dx 20 and dy 15 passes (20 > 8 and 20 < 30), while dx 20
     * and dy 5 fails (20 is not below 10); any other direction swaps the axes.
     */
    private fun onMove(ev: MotionEvent): Boolean {
        if (mActivePointerId == -1) {
            return false
        }
        val pointerIndex = ev.findPointerIndex(mActivePointerId)
        val absX = abs(ev.getX(pointerIndex) - mDownMotionX)
        val absY = abs(ev.getY(pointerIndex) - mDownMotionY)
        // direction 0: horizontal, otherwise vertical
        return if (direction == 0) {
            absX > mTouchSlop && absX < 2 * absY
        } else {
            absY > mTouchSlop && absY < 2 * absX
        }
    }

    private fun onSeconedaryPointerUp(event: MotionEvent) {
        val actionIndex = event.actionIndex
        if (event.getPointerId(actionIndex) == mActivePointerId) {
            // The other of the first two pointers takes over, and its current position becomes the
            // new origin.
            val newPointerIndex = if (actionIndex == 0) 1 else 0
            mActivePointerId = event.getPointerId(newPointerIndex)
            mDownMotionX = event.getX(newPointerIndex)
            mDownMotionY = event.getY(newPointerIndex)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mActivePointerId = event.getPointerId(0)
                    mDownMotionX = event.x
                    mDownMotionY = event.y
                    mConsumed = true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mConsumed) {
                        // Once this is false, later moves are not rechecked until the next
                        // ACTION_DOWN.
                        mConsumed = onMove(event)
                    }
                    return mConsumed
                }
                MotionEvent.ACTION_POINTER_UP -> onSeconedaryPointerUp(event)
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = event.actionIndex
                    mActivePointerId = event.getPointerId(actionIndex)
                    mDownMotionX = event.getX(actionIndex)
                    mDownMotionY = event.getY(actionIndex)
                }
            }
        }
        return false
    }
}
