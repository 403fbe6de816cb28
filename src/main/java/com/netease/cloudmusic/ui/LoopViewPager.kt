/*
 * Wraps a ViewPager2 so that a RecyclerView adapter's pages scroll endlessly, with optional timed
 * auto-advance and a PagerIndicator. LoopAdapter adds a copy of the last item at position 0 and a
 * copy of the first at loopCount - 1, and it maps every pager position through toRealPosition.
 * Whenever the pager lands on a copy, it jumps without animation to the matching real page. Any
 * adapter change runs refreshAdapter, which returns to the first real item and restarts the timer.
 */
package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import unnamed.PagerIndicator

class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val viewPager: ViewPager2 = ViewPager2(context)
    private var autoLoop: Boolean = true
    private var autoLoopIntervalTime: Long = 3000
    /**
     * loopCount is realCount + 2 once an adapter is set. currentPosition is a pager position from
     * 0 up to loopCount - 1 and is kept in step by onPageSelected.
     */
    private var loopCount = 0
    private var realCount = 0
    private var currentPosition = 0
    private var pagerIndicator: PagerIndicator? = null
    private var adapterWrapper: LoopAdapter<*>? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeCallback?.onPageScrollStateChanged(state)
            pagerIndicator?.onPageScrollStateChanged(state)
            // Jumping when a drag starts means the user never drags past a copy. For example, with
            // 3 items (loopCount 5), a drag that starts on position 0 moves to 3, the real last
            // item, and one that starts on position 4 moves to 1.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                when (currentPosition) {
                    0 -> {
                        viewPager.setCurrentItem(loopCount - 2, false)
                    }
                    loopCount - 1 -> {
                        viewPager.setCurrentItem(1, false)
                    }
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            val realPosition = toRealPosition(position)
            pageChangeCallback?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
            pagerIndicator?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // This is true only for the two jumps made at drag start. currentPosition still moves,
            // but the callback and indicator are not told, because the real item stays the same.
            val needReset =
                (currentPosition == 0 && position == loopCount - 2) || (currentPosition == loopCount - 1 && position == 1)
            currentPosition = position
            val realPosition = toRealPosition(position)
            if (needReset) {
                return
            }
            pageChangeCallback?.onPageSelected(realPosition)
            pagerIndicator?.onPageSelected(realPosition)
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }

        override fun onChanged() {
            // Every kind of change, however small, rebuilds the whole loop and returns to the
            // first item.
            refreshAdapter()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }
    }


    private val loopRunnable: Runnable = object : Runnable {
        override fun run() {
            // Each run checks again, so turning auto loop off, or dropping below two items, ends
            // the chain at the next tick.
            if (isAutoLoopEnabled()) {
                // At the trailing copy the pager snaps to position 1 and the runnable is posted
                // again at once, so the next run animates to position 2 without waiting a full
                // interval.
                val targetPosition = if (currentPosition == loopCount - 1) {
                    viewPager.setCurrentItem(1, false)
                    post(this)
                    return
                } else {
                    currentPosition + 1
                }
                viewPager.setCurrentItem(targetPosition)
                postDelayed(this, autoLoopIntervalTime)
            }
        }
    }


    init {
        viewPager.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        addView(viewPager)
    }

    private fun refreshAdapter() {
        realCount = adapterWrapper?.getAdapter()?.itemCount ?: 0
        loopCount = realCount + 2

        // A new wrapper is installed on the pager; later refreshes only notify it.
        if (viewPager.adapter !== adapterWrapper) {
            viewPager.adapter = adapterWrapper
        } else {
            viewPager.adapter?.notifyDataSetChanged()
        }

        currentPosition = 1
        // The copies and swiping apply only with at least two items; with 0 or 1 items, the
        // adapter reports realCount and user input is off.
        viewPager.isUserInputEnabled = realCount > 1
        viewPager.setCurrentItem(1, false)
        pagerIndicator?.initPageCount(realCount)
        if (isAutoLoopEnabled()) {
            startAutoLoop()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A touch pauses the timer on ACTION_DOWN and restarts a full interval once the finger
        // lifts or the gesture is cancelled.
        if (isAutoLoopEnabled() && viewPager.isUserInputEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoLoop()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    startAutoLoop()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun toRealPosition(position: Int): Int {
        if (realCount == 0) return 0
        // Skips the leading copy and wraps around: with 3 items, positions 0 to 4 map to 2, 0, 1,
        // 2, 0. Kotlin's % keeps the sign of the dividend, so a result of -1 is fixed by adding
        // realCount.
        val value = (position - 1) % realCount
        if (value < 0) {
            return value + realCount
        }
        return value
    }

    fun startAutoLoop() {
        // Removing the callback first keeps at most one run pending.
        stopAutoLoop()
        postDelayed(loopRunnable, autoLoopIntervalTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoLoopEnabled()) {
            startAutoLoop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAutoLoopEnabled()) {
            stopAutoLoop()
        }
    }

    fun <VH : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<VH>) {
        // The observer moves from the previous adapter to the new one, so only the current adapter
        // can trigger refreshes.
        adapterWrapper?.getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        adapter.registerAdapterDataObserver(dataObserver)
        adapterWrapper = LoopAdapter(adapter)
        refreshAdapter()
    }

    fun setAutoLoop(enable: Boolean) {
        autoLoop = enable
        // Only enabling with two or more items schedules a run. Disabling leaves the pending run
        // in place, and that run then finds auto loop off and ends.
        if (enable && realCount > 1) {
            startAutoLoop()
        }
    }

    fun isAutoLoopEnabled(): Boolean {
        return autoLoop && realCount > 1
    }

    fun stopAutoLoop() {
        removeCallbacks(loopRunnable)
    }

    fun setAutoLoopIntervalTime(time: Long) {
        autoLoopIntervalTime = time
    }

    private inner class LoopAdapter<VH : RecyclerView.ViewHolder>(private val wrappedAdapter: RecyclerView.Adapter<VH>) :
        RecyclerView.Adapter<VH>() {

        override fun getItemCount(): Int {
            return if (realCount > 1) loopCount else realCount
        }

        override fun getItemViewType(position: Int): Int {
            // View types come from the mapped position, so the copies use the same holder types as
            // the items they mirror.
            return wrappedAdapter.getItemViewType(toRealPosition(position))
        }

        fun getAdapter() = wrappedAdapter

        override fun onBindViewHolder(holder: VH, position: Int) {
            wrappedAdapter.onBindViewHolder(holder, toRealPosition(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return wrappedAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Hands the page changes on to indicator. With addToPager the indicator's view is added below
     * the pages; otherwise it already stands in the layout.
     */
    fun attach(indicator: PagerIndicator, addToPager: Boolean) {
        pagerIndicator = indicator
        if (addToPager) {
            addView(indicator.getView())
        }
        indicator.initPageCount(realCount)
    }

    fun setPageChangeCallback(changeCallback: ViewPager2.OnPageChangeCallback?) {
        this.pageChangeCallback = changeCallback
    }
}
