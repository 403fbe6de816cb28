/*
 * Wraps a ViewPager2 as a banner that can loop endlessly and advance on a timer, and passes paging
 * events to an optional callback and indicator in the caller's item positions. In infinite mode
 * BannerAdapterWrapper adds one extra page before the real items and one after, and
 * getRealPosition maps every pager position back onto the inner adapter. pageChangeCallback tracks
 * currentPage, and when the pager rests or is dragged on an extra page it jumps without animation
 * to the matching real page. startPager recomputes showCount and realCount and goes back to the
 * first page; it runs on setAdapter and on any change the inner adapter reports.
 */
package androidx.viewpager2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import unnamed.PagerIndicator

class LoopViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val viewPager: ViewPager2 = ViewPager2(context)

    /**
     * 是否是无限轮播，默认开启
     */
    var infinite = true

    /**
     * 是否自动轮播，默认开启
     */
    var autoLoop = true
        set(value) {
            field = value
            // Setting it to false does not cancel a pending task, but the task stops rescheduling
            // itself once isAutoLoop is false.
            if (value && showCount > 1) {
                startLoop()
            }
        }

    val isAutoLoop get() = autoLoop && showCount > 1

    /**
     * 自动轮播时间间隔，默认3s
     */
    var autoLoopIntervalTime = 3000L

    /**
     * 需要外部提前现实布局前设置
     */
    var lazyLoad = false

    /**
     * This is a pager position, extra pages included, not an inner-adapter index; realCount is
     * showCount + 2 in infinite mode, so 3 items give positions 0 to 4.
     */
    private var currentPage = 0

    /**
     * 真实页数
     */
    private var realCount = 0

    /**
     * 显示页数
     */
    private var showCount = 0
    private var indicator: PagerIndicator? = null
    private var wrapperAdapter: BannerAdapterWrapper<out RecyclerView.ViewHolder>? = null
    private var changeCallback: ViewPager2.OnPageChangeCallback? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            changeCallback?.onPageScrollStateChanged(state)
            indicator?.onPageScrollStateChanged(state)
            if (!infinite) {
                return
            }
            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_IDLE) {
                // Example with 3 items and realCount 5: resting on position 0, which shows item 2,
                // jumps to position 3, also item 2; resting on position 4, which shows item 0,
                // jumps to position 1.
                if (currentPage == 0) {
                    //实现无限轮播，滑动到最左边，跳到倒数第二页
                    viewPager.setCurrentItem(realCount - 2, false)
                } else if (currentPage == realCount - 1) {
                    //理论上最后面一页为第一页的偏移量，处理后对外暴露的是下标
                    viewPager.setCurrentItem(1, false)
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            // Listeners only ever see mapped positions, so a scroll that starts on an extra page
            // reports the wrapped real item.
            val realPosition = getRealPosition(position)
            changeCallback?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
            indicator?.onPageScrolled(realPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            // These are exactly the jumps made by onPageScrollStateChanged and by task; they
            // update currentPage but keep the same real item, so listeners are not told again.
            val reset = (currentPage == 0 && position == realCount - 2) ||
                    (currentPage == realCount - 1 && position == 1)
            currentPage = position
            val realPosition = getRealPosition(position)
            if (reset && infinite) {
                return
            }
            changeCallback?.onPageSelected(realPosition)
            indicator?.onPageSelected(realPosition)

        }

    }

    fun setPageChangeCallback(callback: ViewPager2.OnPageChangeCallback?) {
        changeCallback = callback
    }

    val innerAdapter: RecyclerView.Adapter<*>?
        get() = wrapperAdapter

    /**
     * A change of any kind in the inner adapter re-runs startPager, which sends the pager back to
     * the first page.
     */
    private val changeObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }

        override fun onChanged() {
            startPager()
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

    /**
     * 外部数据变化时重置轮播器
     */
    private fun startPager() {
        showCount = wrapperAdapter?.adapter?.itemCount ?: 0
        //首尾各多一页
        realCount = if (infinite) showCount + 2 else showCount
        // A new wrapper is set on the pager. Calls with the same wrapper only refresh it.
        if (viewPager.adapter !== wrapperAdapter) {
            viewPager.adapter = wrapperAdapter
        } else {
            viewPager.adapter!!.notifyDataSetChanged()
        }
        currentPage = if (infinite) 1 else 0//从第一页开始
        if (lazyLoad) {
            viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Only the default number of offscreen pages is laid out ahead, but up to realCount
            // scrolled-off item views stay cached in the RecyclerView.
            recyclerView.setItemViewCacheSize(realCount)
        } else {
            // ViewPager2 rejects limits below 1 other than the default, so the default is used
            // when realCount is 0.
            viewPager.offscreenPageLimit = if (realCount > 0) realCount else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        }
        // With one page or none, swiping is disabled, and isAutoLoop is false as well.
        viewPager.isUserInputEnabled = showCount > 1
        viewPager.setCurrentItem(currentPage, false)//刷新页面后默认选中第一页
        // The indicator is sized with showCount, so it never counts the extra pages.
        indicator?.initPageCount(showCount)
        if (isAutoLoop) {
            startLoop()
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        // Moves the observer from the previous inner adapter to the new one, so only the current
        // adapter triggers startPager.
        wrapperAdapter?.adapter?.unregisterAdapterDataObserver(changeObserver)
        adapter.registerAdapterDataObserver(changeObserver)
        wrapperAdapter = BannerAdapterWrapper(adapter)
        startPager()
    }

    fun setIndicator(indicator: PagerIndicator?, visible: Boolean) {
        // The indicator keeps receiving page events even when visible is false; only its view is
        // left out. It gets its dot count at the next startPager.
        removeView(this.indicator?.getView())
        this.indicator = indicator
        if (visible) {
            addView(this.indicator?.getView())
        }
    }

    private inner class BannerAdapterWrapper<VH : RecyclerView.ViewHolder>(val adapter: RecyclerView.Adapter<VH>) :
        RecyclerView.Adapter<VH>() {

        override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                adapter.onBindViewHolder(holder, position, payloads)
            } else {
                // Empty payloads go to RecyclerView's default, which calls the two-argument
                // overload below, where the position is mapped.
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            adapter.onBindViewHolder(holder, getRealPosition(position))
        }

        override fun getItemCount(): Int {
            // With a single item the extra pages are dropped and the wrapper reports just that
            // item.
            return if (showCount > 1) realCount else showCount
        }

        override fun getItemViewType(position: Int): Int {
            return adapter.getItemViewType(getRealPosition(position))
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            @Suppress("UNCHECKED_CAST")
            return adapter.onCreateViewHolder(parent, viewType) as VH
        }
    }

    /**
     * Reports that it can scroll in its own orientation whatever the direction or current page.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        if (orientation == HORIZONTAL) {
            return true
        }
        return super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        if (orientation == VERTICAL) {
            return true
        }
        return super.canScrollVertically(direction)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This applies only while auto-looping with swiping enabled: a press cancels the pending
        // advance, and lifting the finger restarts a full interval.
        if (isAutoLoop && viewPager.isUserInputEnabled) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    stopLoop()
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE,
                -> {
                    //手动松手，继续新的轮播
                    startLoop()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取真实的对外展示位置
     */
    fun getRealPosition(position: Int): Int {
        return if (infinite) {
            // Example with showCount 3: positions 0, 1, 2, 3, 4 give -1, 0, 1, 2, 0, because
            // Kotlin's % keeps the dividend's sign; the -1 is corrected to 2 below.
            var real = if (showCount != 0) (position - 1) % showCount else 0
            if (real < 0) {
                real += showCount
            }
            real
        } else {
            position
        }
    }

    fun startLoop() {
        // Cancelling first keeps at most one pending task.
        stopLoop()
        postDelayed(task, autoLoopIntervalTime)
    }

    fun stopLoop() {
        removeCallbacks(task)
    }

    private val task = object : Runnable {
        override fun run() {
            if (isAutoLoop) {
                if (infinite) {
                    // On the trailing extra page it snaps to position 1 without animation and
                    // re-posts itself at once instead of waiting another interval.
                    if (currentPage == realCount - 1) {
                        viewPager.setCurrentItem(1, false)
                        post(this)
                    } else {
                        viewPager.currentItem = currentPage + 1
                        postDelayed(this, autoLoopIntervalTime)
                    }
                } else {
                    // With no extra pages, the last page snaps back to position 0 without
                    // animation and the normal interval follows.
                    if (currentPage == realCount - 1) {
                        viewPager.setCurrentItem(0, false)
                        postDelayed(this, autoLoopIntervalTime)
                    } else {
                        viewPager.currentItem = currentPage + 1
                        postDelayed(this, autoLoopIntervalTime)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isAutoLoop) {
            startLoop()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isAutoLoop) {
            // Removes the pending task so it cannot run while detached; onAttachedToWindow
            // restarts it.
            stopLoop()
        }
    }

    /**
     * ViewPager2's inner RecyclerView, read through its package-level field, which is reachable
     * because this class shares ViewPager2's package.
     */
    val recyclerView: RecyclerView get() = viewPager.mRecyclerView

    /**
     * 重新布局后滚动回当前页
     */
    fun resize() {
        viewPager.requestLayout()
        viewPager.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing the listener first makes it act on one layout pass only.
                v.removeOnLayoutChangeListener(this)
                // Scrolls the inner list straight to currentPage, a pager position, without going
                // through setCurrentItem.
                recyclerView.scrollToPosition(currentPage)
            }
        })
    }

    init {
        viewPager.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // With no item animator, the notifyDataSetChanged refresh in startPager runs no item
        // animations.
        viewPager.mRecyclerView.itemAnimator = null
        addView(viewPager)
    }
}
