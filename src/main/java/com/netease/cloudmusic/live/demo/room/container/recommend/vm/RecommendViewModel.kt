/*
 * Keeps the ordered list of recommended rooms for a swipeable room feed, together with the current
 * position and the last scroll direction, and publishes the list through itemsLiveData. Two lazily
 * created data sources feed the list. Poll results are de-duplicated by liveRoomNo and inserted
 * right after the current position, while detail results update existing items in place. The
 * scroll callbacks onEnd and onIdle decide when to poll and when to request details. A main-thread
 * handler re-runs a poll check two minutes after each poll result. setItems seeds the list, resets
 * the position and turns polling on or off.
 */
package com.netease.cloudmusic.live.demo.room.container.recommend.vm

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.room.container.meta.RoomItem
import com.netease.cloudmusic.live.demo.room.container.meta.toRoomItem
import com.netease.cloudmusic.live.demo.room.container.recommend.meta.RecommendRequest
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.AppUtils
import unnamed.BaseViewModel
import unnamed.RoomEnterCallback
import unnamed.RoomEntryState

class RecommendViewModel : BaseViewModel(), RoomEnterCallback {

    companion object {

        fun create(fragment: Fragment): RecommendViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(RecommendViewModel::class.java)
        }
    }

    /**
     * Index of the currently shown item. Poll inserts go right after it, and queryInfo looks up to
     * four items on each side of it.
     */
    private var pos = 0

    val enterState = MutableLiveData<RoomEntryState>()

    private val items = arrayListOf<RoomItem>()

    /**
     * Last swipe direction reported by onEnd. Polling only happens while it is true.
     */
    private var forward = true

    val itemsLiveData = MutableLiveData<List<RoomItem>>()

    /**
     * Set to true when an entry-state detail changes a listed item. It is separate from
     * itemsLiveData, which is not republished in that case.
     */
    private val itemChanged = LifeLiveData<Boolean>()

    init {
        // Every entry state posted to enterState is handed to onEnterState.
        enterState.observeForever { onEnterState(it) }
    }

    private val pollLazy = lazy {
        RecommendPollDataSource(viewModelScope).apply {
            mediator.observeForeverDefault { _, ret ->
                if (AppUtils.isAppDebug()) {
                    Log.d("RecommendViewModel", "poll result, pos=$pos, forward=$forward, ret=$ret")
                }
                val add = arrayListOf<RoomItem>()
                ret.forEach { item ->
                    val exists = items.find { it.liveRoomNo == item.liveRoomNo }
                    if (exists == null) {
                        add.add(item.toRoomItem())
                    }
                }
                if (add.isNotEmpty()) {
                    // With pos=2 and two new rooms, the new rooms take indices 3 and 4, and the
                    // old item at index 3 shifts to index 5.
                    items.addAll(pos + 1, add)
                    // The same list instance is assigned each time.
                    itemsLiveData.value = items
                    // Newly inserted neighbours usually lack covers, so details are requested for
                    // them.
                    queryInfo()
                }
                // Any pending check is dropped first, so that only one check stays scheduled, due
                // 120000 ms after this result.
                handler.removeCallbacks(pollChecker)
                handler.postDelayed(pollChecker, 1000L * 60 * 2)
            }
        }
    }
    private val pollSource get() = pollLazy.value

    private inner class PollChecker : Runnable {

        override fun run() {
            if (!forward) {
                return
            }
            val state = pollSource.mediator.value
            // A new poll is not started while the previous one is still loading.
            if (state != null && state.isLoading) {
                return
            }
            pollSource.observePoll(0L)
            handler.removeCallbacks(this)
        }

    }

    private val detailLazy = lazy {
        RecommendDetailDataSource(viewModelScope).apply {
            mediator.observeForeverDefault { req, ret ->
                var changed = false
                ret.forEach { d ->
                    val index = items.indexOfFirst { d.liveRoomNo == it.liveRoomNo }
                    if (index >= 0) {
                        // The existing entry is updated in place, keeping its index in the list.
                        if (items[index].update(d)) {
                            changed = true
                        }
                    }
                }
                // The list is republished only when at least one update reported a change.
                if (changed) {
                    itemsLiveData.value = items
                }
            }
        }
    }

    private val detailSource get() = detailLazy.value

    private val handler = Handler(Looper.getMainLooper())

    private val pollChecker = PollChecker()

    private var polling = true

    // Requests details for nearby rooms that have no background cover yet.
    private fun queryInfo() {
        val next = if (pos < items.size - 1) items[pos + 1] else null
        val prev = if (pos > 0) items[pos - 1] else null

        if (next == null && prev == null) {
            return
        }

        val request = arrayListOf<String>()

        if (next != null) {
            // The scan runs only if the immediate next item lacks a cover. Further items are not
            // checked when that one already has a cover.
            if (next.bgCoverUrl.isEmpty()) {
                // With pos=3 and size=6, end=min(6,8)=6, so indices 4 and 5 are checked.
                val end = minOf(items.size, pos + 5)
                for (i in pos + 1 until end) {
                    val e = items[i]
                    if (e.bgCoverUrl.isEmpty()) {
                        request.add(e.liveRoomNo.toString())
                    }
                }
            }
        }

        if (prev != null) {
            if (prev.bgCoverUrl.isEmpty()) {
                // With pos=3, begin=max(0,-2)=0, so indices 0 to 2 are checked.
                val begin = maxOf(0, pos - 5)
                for (i in begin until pos) {
                    val e = items[i]
                    if (e.bgCoverUrl.isEmpty()) {
                        request.add(e.liveRoomNo.toString())
                    }
                }
            }
        }

        if (AppUtils.isAppDebug()) {
            Log.d("RecommendViewModel", "queryInfo, pos=$pos, forward=$forward, request=$request")
        }
        if (request.isNotEmpty()) {
            detailSource.loadDetails(RecommendRequest(request))
        }
    }

    private fun onEnterState(entryState: RoomEntryState) {
        // Only entering states that carry a detail for a room already in the list update that
        // room.
        if (entryState.enter) {
            entryState.detail?.also { d ->
                items.find { it.liveRoomNo == d.liveRoomNo }?.also { item ->
                    val changed = item.update(d)
                    if (changed) {
                        itemChanged.value = true
                    }
                }
            }
        }
    }

    /**
     * Replaces the list and resets pos to 0, but does not post itemsLiveData.
     */
    fun setItems(infos: List<RoomItem>, polling: Boolean) {
        this.polling = polling
        items.clear()
        items.addAll(infos)
        pos = 0
        if (polling) {
            // The first poll check runs 3 seconds after the items are set.
            handler.postDelayed(pollChecker, 3000L)
        }
    }

    fun onEnd(forward: Boolean, index: Int) {
        this.forward = forward
        if (AppUtils.isAppDebug()) {
            Log.d("RecommendViewModel", "end, pos=$index, forward=$forward, size=${items.size}")
        }
        if (!polling) {
            return
        }
        // With index=3 and size=5, 3+2=5 > 4, so a poll starts when fewer than two items remain
        // ahead.
        if (forward && index + 2 > items.size - 1) {
            val poll = pollSource.mediator.value
            if (poll != null && poll.isLoading) {
                return
            }
            pollSource.observePoll(0L)
        }

    }

    override fun onCleared() {
        // Drops pending poll checks so that none run after the model is cleared.
        handler.removeCallbacks(pollChecker)
        super.onCleared()
    }

    fun onIdle(pos: Int) {
        if (!polling) {
            return
        }
        // pos is updated only while polling is enabled.
        this.pos = pos
        queryInfo()
        if (AppUtils.isAppDebug()) {
            Log.d("RecommendViewModel", "idle, pos=$pos, forward=$forward, size=${items.size}")
        }
        // With pos=1 and size=5, 3 <= 4 holds, so a poll starts when no poll is loading.
        if (forward && pos + 2 <= items.size - 1) {
            val poll = pollSource.mediator.value
            if (poll == null || !poll.isLoading) {
                pollSource.observePoll(0L)
            }
        }
    }

}
