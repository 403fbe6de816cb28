/*
 * Shows and hides a new-message hint for a list. It registers itself as the list's scroll listener
 * and tracks whether the bottom edge is visible. showHint fades the hint in only while the list is
 * away from the bottom, and returning to the bottom fades it out. Tapping the hint hides it and
 * jumps to the bottom without animation. isReverse moves the bottom edge from the last position to
 * position 0.
 */
package com.netease.cloudmusic.live.demo.chat

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollHintController(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: LinearLayoutManager,
    private val hint: View,
    private val isReverse: Boolean = false
) : RecyclerView.OnScrollListener() {

    /**
     * Starts true, so showHint does nothing until a scroll event records that the list has left
     * the bottom.
     */
    private var atBottom = true
    private var hintShown = false

    init {
        recyclerView.addOnScrollListener(this)
        hint.setOnClickListener { onHintClick(it) }
    }

    private fun onHintClick(it: View) {
        setHintVisible(false)
        scrollToBottom()
    }

    private fun isAtEdge(): Boolean {
        return if (isReverse) {
            // 倒序布局中，底部是位置0
            layoutManager.itemCount > 0 && layoutManager.findFirstVisibleItemPosition() == 0
        } else {
            // 正序布局中，底部是最后一个位置
            layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
        }
    }

    private fun updateEdgeState() {
        val oldBottom = atBottom
        atBottom = isAtEdge()
        // The hint is hidden only on the transition back to the bottom, not on every scroll event
        // at the bottom.
        if (atBottom && !oldBottom) {
            setHintVisible(false)
        }
    }

    fun scrollToBottom() {
        // In normal order, an empty adapter gives -1 and the jump is skipped.
        val targetPos = if (isReverse) 0 else adapter.itemCount - 1
        if (targetPos >= 0) {
            layoutManager!!.scrollToPosition(targetPos)
        }
    }

    private fun setHintVisible(show: Boolean) {
        if (hintShown != show) {
            hintShown = show
            // The fade-in clears the listener, so the newly started animation does not end by
            // running hideListener and setting the hint to GONE.
            if (show) {
                hint!!.visibility = View.VISIBLE
                hint!!.animate().alpha(1.0f).setDuration(300).setListener(null)
            } else {
                hint!!.animate().alpha(0.0f).setDuration(300).setListener(hideListener)
            }
        }
    }

    private val hideListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hint.visibility = View.GONE
        }
    }

    fun showHint() {
        if (!atBottom) {
            setHintVisible(true)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        updateEdgeState()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        updateEdgeState()
    }
}
