/*
 * Wraps a ViewPager2 so that showCount pages can be swiped endlessly and can advance on a timer.
 * The given adapter is wrapped in LoopAdapter, which exposes showCount + 2 positions and maps each
 * one to a real item through toRealPosition. Position 0 repeats the last real page and position
 * showCount + 1 repeats the first. Data changes go through refresh, which resets to position 1.
 * The page callback jumps between the copies when a drag starts on one, and passes real positions
 * to pageChangeCallback and to the indicator. Auto-advance is a Runnable that posts itself again;
 * window attach and detach, touches and the autoLoop setter start or stop it.
 */
package com.netease.appcommon.ui.loop

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import unnamed.PagerItem

class LoopViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Built in code, then placed inside a ViewPager2Container by init.
     */
    private val viewPager = ViewPager2(context)
    private var loopAdapter: LoopAdapter<*>? = null
    var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var indicator: PagerItem? = null
    /**
     * An index into the looped positions, not into the real items.
     */
    private var currentIndex = 0
        private set
    var showCount = 0
        private set
    /**
     * 0 when empty, otherwise showCount + 2.
     */
    private var loopItemCount = 0

    /**
     * When true, ACTION_DOWN in onInterceptTouchEvent asks an ancestor to stop intercepting.
     */
    var touchDisescaped = false

    /**
     * When true, that request is made only if the looped adapter reports more than one item.
     */
    var considerItemCount = false

    /**
     * Gets the looped index, the real position, showCount and loopItemCount, and returns the next
     * looped index, which computeNextAutoLoopIndex then clamps.
     */
    var nextAutoLoopIndexFinder: ((Int, Int, Int, Int) -> Int)? = null

    var autoLoop = true
        set(value) {
            // Turning the flag off posts nothing new, and the runnable checks isAutoLoopEnabled
            // before posting itself again, so the loop ends after the pending run.
            field = value
            if (value && showCount > 1) {
                startAutoLoop()
            }
        }

    var autoLoopIntervalTime = 3000L

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        // Unregistering the old adapter keeps its later changes from calling refresh.
        loopAdapter?.adapter?.unregisterAdapterDataObserver(dataObserver)
        adapter.registerAdapterDataObserver(dataObserver)
        loopAdapter = LoopAdapter(adapter)
        refresh()
    }

    private fun refresh() {
        showCount = loopAdapter?.adapter?.itemCount ?: 0
        // one extra page on each side of the real pages for wrapping around
        loopItemCount = if (showCount < 1) {
            0
        } else {
            showCount + 2
        }
        // The wrapped adapter is set only when the instance differs. Otherwise its positions are
        // redrawn in full, because the item count may have changed.
        if (viewPager.adapter !== loopAdapter) {
            viewPager.adapter = loopAdapter
        } else {
            viewPager.adapter?.notifyDataSetChanged()
        }
        // Position 1 is the first real page. With showCount 3, positions 0..4 map to real items
        // 2,0,1,2,0.
        currentIndex = 1
        // A single page cannot be swiped.
        viewPager.isUserInputEnabled = showCount > 1
        viewPager.setCurrentItem(currentIndex, false)
        indicator?.initPageCount(showCount)
        if (isAutoLoopEnabled()) {
            startAutoLoop()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // A press pauses the timer, and a lift or cancel restarts it with a full interval.
        if (isAutoLoopEnabled() && viewPager.isUserInputEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopAutoLoop()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_UP -> {
                    startAutoLoop()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private val defaultIndexFinder: (Int, Int, Int, Int) -> Int = { current, _, _, _ ->
        current + 1
    }

    @Suppress("NAME_SHADOWING")
    fun computeNextAutoLoopIndex(): Int {
        val curPosition = currentIndex
        val showCount = showCount
        val loopItemCount = loopItemCount
        val curRealPosition = curPosition.toRealPosition()
        // The locals hold the current values for the finder; the suppression covers their
        // shadowing of the properties.
        var next = nextAutoLoopIndexFinder?.invoke(curPosition, curRealPosition, showCount, loopItemCount)
            ?: defaultIndexFinder(curPosition, curRealPosition, showCount, loopItemCount)
        // Values from 1 to showCount + 2 are kept, zero or less becomes 1, and larger values are
        // reduced modulo showCount. Example with the default finder and showCount 3: from 4 the
        // next index is 5, which equals showCount + 2 and is kept. The runnable reads that value
        // as the wrap signal.
        next = when {
            next in 1..(this.showCount + 2) -> {
                next
            }
            next <= 0 -> {
                1
            }
            else -> {
                val nextReal = next % this.showCount
                nextReal
            }
        }
        return next
    }

    /**
     * Subtracts the leading copy, then wraps modulo showCount, adding showCount when Kotlin's
     * remainder is negative. With showCount 0 it returns 0.
     */
    fun Int.toRealPosition(): Int {
        val showCount = showCount
        val realPosition = if (showCount == 0) {
            0
        } else {
            val i = (this - 1) % showCount
            if (i < 0) i + showCount else i
        }
        return realPosition
    }

    fun setIndicator(indicator: PagerItem?, append: Boolean = false) {
        // The old indicator view is always removed. With append false, the new indicator only gets
        // callbacks and the caller must place its view. Its dot count is set on the next refresh.
        removeView(this.indicator?.getView())
        this.indicator = indicator
        if (append) {
            addView(this.indicator?.getView(), this.indicator?.getLayoutParams())
        }
    }

    override fun onAttachedToWindow() {
        // Ties the timer to window attachment, so nothing is posted while the view is detached.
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

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeCallback?.onPageScrollStateChanged(state)
            indicator?.onPageScrollStateChanged(state)
            // When a drag starts on a copy, the pager jumps without animation to the real page it
            // mirrors. From 0 it goes to showCount, the last real page, and from loopItemCount - 1
            // it goes to 1, so the user can keep swiping either way.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                if (currentIndex == 0) {
                    viewPager.setCurrentItem(showCount + currentIndex, false)
                } else if (currentIndex == (loopItemCount - 1)) {
                    viewPager.setCurrentItem(1, false)
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val curRealPosition = position.toRealPosition()
            pageChangeCallback?.onPageScrolled(curRealPosition, positionOffset, positionOffsetPixels)
            indicator?.onPageScrolled(curRealPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // Marks a selection as part of a jump when the previous index was 0 or loopItemCount,
            // or when the previous index was the last position and the position changed. In that
            // case currentIndex is still updated, but the listeners are not told.
            val requestJumpPage = currentIndex == 0 || currentIndex == loopItemCount - 0
            val cancelJumpPage = position != currentIndex && (loopItemCount - currentIndex) == 1
            val handleJumpPage = requestJumpPage || cancelJumpPage
            currentIndex = position
            val curRealPosition = position.toRealPosition()
            if (handleJumpPage) {
                return
            }
            pageChangeCallback?.onPageSelected(curRealPosition)
            indicator?.onPageSelected(curRealPosition)
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refresh()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // With no pager adapter, a full refresh is done instead.
            val pagerAdapter = viewPager.adapter ?: return onChanged()
            // With one item or none there are no copies, so positions are the same as real ones.
            if (showCount <= 1) {
                pagerAdapter.notifyItemRangeChanged(positionStart, itemCount, payload)
                return
            }
            // Shifted by one for the leading copy.
            pagerAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload)
            if (positionStart == 0) {
                // The first real item is also shown at position showCount + 1.
                pagerAdapter.notifyItemChanged(showCount + 1, payload)
            }
            // A range that reaches the last real item also refreshes its copy at 0. Example with
            // showCount 3: a change at start 2 with count 1 updates position 3 and position 0.
            if (positionStart + itemCount >= showCount) {
                pagerAdapter.notifyItemChanged(0, payload)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Structural changes do a full refresh, which also returns to the first real page.
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }

    }

    private val autoLoopRunnable = object : Runnable {
        override fun run() {
            if (isAutoLoopEnabled()) {
                // currentIndex is set before the pager moves, so onPageSelected sees the position
                // it expects.
                currentIndex = computeNextAutoLoopIndex()
                // On the wrap index, the pager jumps without animation to position 1 and the
                // runnable posts itself at once, so the next step animates forward from there.
                if (currentIndex == this@LoopViewPager.showCount + 2) {
                    viewPager.setCurrentItem(1, false)
                    this@LoopViewPager.post(this)
                    return
                }
                viewPager.setCurrentItem(currentIndex)
                this@LoopViewPager.postDelayed(this, autoLoopIntervalTime)
            }
        }
    }

    fun startAutoLoop() {
        // Removing the pending callback first keeps at most one run queued.
        stopAutoLoop()
        postDelayed(autoLoopRunnable, autoLoopIntervalTime)
    }

    fun stopAutoLoop() {
        removeCallbacks(autoLoopRunnable)
    }

    /**
     * Takes a looped position and scrolls to it with animation.
     */
    fun setCurrent(current: Int) {
        this.viewPager.setCurrentItem(current)
    }

    fun getCurrentIndex() = currentIndex
    fun setUserInputEnabled(enable: Boolean) {
        this.viewPager.isUserInputEnabled = enable
    }

    fun isAutoLoopEnabled() = this.autoLoop && this.showCount > 1
    fun isUserInputEnabled() = this.viewPager.isUserInputEnabled

    /**
     * Passes view creation, view type and binding to the wrapped adapter, using real positions.
     * Copies exist only when there is more than one page, so a single page appears once.
     */
    private inner class LoopAdapter<VH : RecyclerView.ViewHolder>(
        val adapter: RecyclerView.Adapter<VH>
    ) : RecyclerView.Adapter<VH>() {

        override fun getItemCount(): Int {
            return if (showCount > 1) {
                loopItemCount
            } else {
                showCount
            }
        }
        override fun getItemViewType(position: Int): Int {
            // The view type comes from the real position, so recycled holders match the item they
            // show.
            return adapter.getItemViewType(position.toRealPosition())
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return adapter.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            adapter.onBindViewHolder(holder, position.toRealPosition())
        }

        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            adapter.onBindViewHolder(holder, position.toRealPosition(), payloads)
        }
    }

    fun getViewPagerOrientation(): Int {
        return viewPager.orientation
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The return value is always the superclass result. The only effect here is the ancestor
        // request on ACTION_DOWN.
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        if (touchDisescaped) {
            if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
                val disEscapeRquest: () -> Unit = {
                    var levelParent: ViewParent? = this.parent
                    for (i in 1 until requestSuperLevel) {
                        // Walks up requestSuperLevel levels, where 1 is the direct parent, and
                        // stops early if the chain ends.
                        levelParent = levelParent?.parent ?: break
                    }
                    levelParent?.requestDisallowInterceptTouchEvent(true)
                }
                if (considerItemCount) {
                    if ((loopAdapter?.itemCount ?: 0) > 1) {
                        disEscapeRquest()
                    }
                } else {
                    disEscapeRquest()
                }
            }
        }
        return onInterceptTouchEvent
    }

    var requestSuperLevel = 1

    init {
        val liner = ViewPager2Container(context)
        liner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // The container must be added to this view before it gets the pager, because its addView
        // looks at its parent to find this LoopViewPager.
        addView(liner)
        liner.addView(viewPager)

    }
}
