/*
 * Turns vertical, page-snapped scrolling of a RoomItem list into callbacks to RoomEnterCallback
 * listeners and RecommendViewModel. The init block attaches a PagerSnapHelper and the touch and
 * scroll listeners, submits enterLive.infos, and observes the background URL and exhibit-exit
 * LiveData. During a drag, onScrolled adds dy to scrollOffset, moves targetView against it, calls
 * onEnterRoom2 when a different page covers the half-height line, and calls onVisibilityChanged2
 * when the previous page leaves the view. When the scroller turns idle or a finger lifts after a
 * page change, checkPageSettled resets this state once a page top sits at 0, then sends
 * onEnterRequest. Room list refreshes that arrive mid-scroll wait for that point, and
 * selectPosition is the entry point for jumps.
 */
package com.netease.cloudmusic.live.demo.room.container

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem
import com.netease.cloudmusic.live.demo.room.container.recommend.vm.RecommendViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import kotlin.math.abs
import kotlin.math.min
import unnamed.Logger
import unnamed.RoomEnterCallback
import unnamed.RoomItemAdapter

/**
 * 监听RecyclerView滚动，根据滚动位置分发[EnterRequest]
 */
internal class PageScrollHelper(
    private val host: Fragment,
    private val recyclerView: RecyclerView,
    private val adapter: RoomItemAdapter,
    private val targetView: View,
    /**
     * 入口上下文信息
     */
    private var enterLive: EnterLive
) {
    /**
     * 当前生效的[EnterRequest]对应的列表位置
     */
    private var currentPosition = 0

    /**
     * 上一次生效的[EnterRequest]对应的列表位置
     */
    private var previousPosition = 0

    /**
     * 当前页相对停靠位置的累计滚动偏移
     */
    private var scrollOffset = 0

    /**
     * [previousPosition]对应的页面是否已移出可见区域
     */
    private var atBoundary = false

    /**
     * 标记scroller是否处于idle状态
     */
    private var idle = false

    /**
     * 滚动过程中收到的房间列表刷新，延迟到页面停稳时再执行
     */
    private var pendingLoad = false
    /**
     * Direction of the last page change, reused by the idle enter request; starts true.
     */
    private var isForward = true

    /**
     * Notified in insertion order; addListener skips null and duplicates.
     */
    private val listeners = ArrayList<RoomEnterCallback>()
    /**
     * Requires the list to already have a LinearLayoutManager; construction throws a
     * ClassCastException otherwise.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    private val roomViewModel = RecommendViewModel.create(host)
    private val detailViewModel = RoomDetailViewModel.instance()

    private val syncViewModel = SyncViewModel.Companion.create()

    /**
     * Never intercepts touches; it only uses up and cancel events to check for settling after a
     * page change in this gesture.
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    if (currentPosition != previousPosition) {
                        checkPageSettled()
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            Log.d(TAG, "onScrollStateChanged state ${newState}")

            // With fewer than two items, state changes are ignored, so idle is not updated and no
            // settle check runs.
            if (adapter.itemCount < 2) return

            // Acts only on transitions, so repeated idle states do not dispatch twice.
            if (idle != isIdle) {
                idle = isIdle
                if (isIdle) {
                    checkPageSettled()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            Log.d(TAG, "onScrolled, dx = ${dx}, dy = ${dy}")
            // Only vertical movement drives paging.
            if (dy == 0) return
            val absFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

            // 更新offset
            scrollOffset += dy
            // The offset is negated so targetView tracks the content: after 300px of forward
            // scroll it sits 300px up.
            targetView.translationY = -scrollOffset.toFloat()

            val firstVisibleView = layoutManager.findViewByPosition(absFirstVisiblePosition)
            var newPosition = currentPosition
            val half = recyclerView.measuredHeight / 2F
            if (firstVisibleView != null) {
                newPosition = when {
                    // With a height of 1000 the half line is 500; moving forward with the first
                    // item's bottom at 450 makes the next item current, and moving back with the
                    // bottom at 600 makes the first item current.
                    scrollOffset > 0 && firstVisibleView.bottom < half -> {
                        absFirstVisiblePosition + 1
                    }

                    scrollOffset < 0 && firstVisibleView.bottom > half -> {
                        absFirstVisiblePosition
                    }

                    else -> newPosition
                }
            }
            if (newPosition != currentPosition) {
                // The direction is computed before currentPosition is overwritten.
                dispatchPageEnter(currentPosition < newPosition, newPosition)
                currentPosition = newPosition
            }

            // 判断上一页是否已移出可见区域，变化时回调
            val secondVisibleView = layoutManager.findViewByPosition(previousPosition)
            // The previous page counts as gone when its view is not laid out (with at least two
            // items) or its top is a full list height away, e.g. -1000 for a height of 1000.
            val status = adapter.itemCount > 0 && (
                    (secondVisibleView == null && adapter.itemCount > 1)
                            || (secondVisibleView != null &&
                            abs(secondVisibleView.top) >= recyclerView.measuredHeight)
                    )
            // Only changes are dispatched, and checkPageSettled resets atBoundary to false.
            if (atBoundary != status) {
                atBoundary = status
                dispatchPreviousPageMove(atBoundary, previousPosition)
            }
        }
    }

    init {
        // Snapping makes each gesture rest on a page whose top is 0, which is what
        // checkPageSettled waits for.
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        Logger.f("devuser", "enterLive.infos:${enterLive.infos.isNotEmpty()}")
        // No position is selected here; the owner must call selectPosition.
        adapter.submitList(enterLive.infos)

        syncViewModel.roomBgUrlLive.observe(host.viewLifecycleOwner) {
            // Only the current item's cover changes, and only for a non-empty, different URL; the
            // item is mutated in place, so the change is notified explicitly.
            if (adapter.itemCount > currentPosition && !it.isNullOrEmpty()) {
                if (adapter.getItem(currentPosition).bgCoverUrl != it) {
                    adapter.getItem(currentPosition).bgCoverUrl = it
                    Logger.f("devuser", "notify")
                    adapter.notifyItemChanged(currentPosition)
                }
            }
        }
        detailViewModel.exitExhibitId.observeWithNoStick(host.viewLifecycleOwner) {
            // true keeps the current index, false moves one back: with current 3, false gives 2.
            // After removal, the target is clamped, so removing the last of 4 items with true
            // selects min(3, 2) = 2; a list that becomes empty is not submitted.
            val realPos = if (it) currentPosition else currentPosition - 1
            if (realPos in 0 until adapter.itemCount) {
                val list = adapter.currentList.toMutableList()
                list.removeAt(currentPosition)
                if (list.isNotEmpty()) {
                    adapter.submitList(list) {
                        selectPosition(min(realPos, list.size - 1))
                    }
                }
            }
        }
    }

    private fun dispatchPageIdle(position: Int) {
        Log.d(TAG, "onPageIdle, pos = ${position}")
        // Uses isForward from the last page change, then informs the view model, then replays a
        // deferred list refresh.
        val request = EnterRequest.create(enterLive, adapter.getItem(position), isForward)
        listeners.forEach {
            it.onEnterRequest(request)
        }

        roomViewModel.onIdle(position)

        if (pendingLoad) {
            pendingLoad = false
            // Uses the latest itemsLiveData value; a null value is ignored.
            refreshRoomList(roomViewModel.itemsLiveData.value)
        }
    }

    private fun dispatchPreviousPageMove(away: Boolean, position: Int) {
        Log.d(TAG, "onPreviousPageMove, away = ${away}, cur = ${currentPosition}, pre = ${previousPosition}")
        listeners.forEach { it.onVisibilityChanged2(away) }
    }

    private fun refreshRoomList(list: List<RoomItem>?) {
        if (list == null) return
        // While the scroller is not idle, the refresh is deferred to the next dispatchPageIdle.
        if (!idle) {
            pendingLoad = true
            return
        }
        var targetIndex: Int
        val item = adapter.getItem(currentPosition)
        list.apply {
            // The current room is located in the new list by liveRoomNo; if it is absent, the list
            // is not applied. If it is found at index 5, the list is submitted and 5 is selected.
            targetIndex = indexOfFirst {
                it.liveRoomNo == item.liveRoomNo
            }
        }
        if (targetIndex >= 0) {
            adapter.submitList(list) { selectPosition(targetIndex) }
        }
    }

    private fun checkPageSettled() {
        val absFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val newFirstVisibleView = layoutManager.findViewByPosition(absFirstVisiblePosition)
            ?: return
        // Only a page top of exactly 0 counts as settled; otherwise nothing changes until the next
        // idle or finger-up.
        if (newFirstVisibleView.top == 0) {
            scrollOffset = 0
            targetView.translationY = 0f
            // reset record
            currentPosition = absFirstVisiblePosition
            previousPosition = absFirstVisiblePosition
            atBoundary = false
            // swipe finished
            dispatchPageIdle(absFirstVisiblePosition)
        }
    }

    /**
     * Fires during the drag when a new page covers the half line, before the page settles.
     */
    private fun dispatchPageEnter(forward: Boolean, position: Int) {
        Log.d(TAG, "onPageEnter, pos = ${position}, pre = ${previousPosition}")
        isForward = forward
        val request = EnterRequest.create(enterLive, adapter.getItem(position), forward)
        listeners.forEach {
            it.onEnterRoom2(forward, request)
        }
        roomViewModel.onEnd(forward, position)
    }

    fun updateEnterLive(enterLive: EnterLive) {
        // Ignored when the current item already is the new entry's room; otherwise the list is
        // replaced, index 0 is selected after diffing, and the infos go to the view model with
        // isLoadMore.
        if (adapter.getItem(currentPosition).liveRoomNo != enterLive.getCurrentLiveRoomNo()) {
            this.enterLive = enterLive
            adapter.submitList(enterLive.infos) {
                Logger.f("devuser", "switch to:${enterLive.infos.isNotEmpty()}")
                selectPosition(0)
            }
            roomViewModel.setItems(enterLive.infos, enterLive.isLoadMore)
        }
    }

    fun selectPosition(position: Int) {
        // Positions are set before dispatching, so listeners see the new page; the scroll offset
        // and translation are not reset here.
        currentPosition = position
        previousPosition = position
        dispatchPageIdle(position)
        recyclerView.scrollToPosition(position)
    }

    fun addListener(listener: RoomEnterCallback?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    companion object {
        private const val TAG = "ScrollHelper"
    }
}
