/*
 * Drives the live-room list and a TV wall banner that is spliced into that list. The first listing
 * result starts a poll loop on the main-thread handler. Results from bannerPoller flagged by
 * param2 come from polling and go to onTvWallPolled; the rest go to onTvWallChanged, and both
 * reschedule the next poll. Polled walls (type 1) take precedence over fetched ones (type 0).
 * Fetched walls are cached so that a cleared wall can be restored. The repository is captured in
 * createListingFactory so that listing results can set its game-entry flag.
 */
package com.netease.cloudmusic.live.demo.liveroom.vm

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.liveroom.meta.GameEntryData
import com.netease.cloudmusic.live.demo.liveroom.meta.LiveRoomMeta
import com.netease.cloudmusic.live.demo.liveroom.meta.MyRoomData
import com.netease.cloudmusic.live.demo.liveroom.meta.ReqPage
import com.netease.cloudmusic.live.demo.liveroom.meta.TvWallData
import kotlin.math.max
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.SimilarConfigs
import unnamed.isInviteDisabled
import unnamed.items

internal class LiveRoomViewModel : ListingViewModel<ReqPage, LiveRoomMeta>() {

    /**
     * Set by createListingFactory. Until then, the game-entry update in init is dropped.
     */
    private var repo: LiveRoomRepo? = null

    /**
     * The wall last passed to updateTvWallItem. LiveRoomRepo reads it on every page load.
     */
    var currentTvWall: TvWallData? = null
        private set
    /**
     * The last type-0 wall. updateTvWallItem(null) puts it back in place of the removed wall.
     */
    private var cachedTvWall: TvWallData? = null

    /**
     * Forwards each mediator value to pollTimeLiveData, without reporting errors.
     */
    private val tvWallSource by lazy {
        MostLotteryRoomDataSource(viewModelScope).also { source ->
            source.mediator.observeForeverDefault(false) { _, value ->
                pollTimeLiveData.value = value
            }
        }
    }

    private val liveRoomSource by lazy {
        CreateRoomDataSource(viewModelScope)
    }

    /**
     * Forwards each mediator value to myRoomLiveData.
     */
    private val carGameSource by lazy {
        UserRoomInfoDataSource(viewModelScope).also { source ->
            source.mediator.observeForeverDefault(false) { _, data ->
                myRoomLiveData.value = data
            }
        }
    }

    private val bannerPoller by lazy {
        TvWallDataSource(viewModelScope).also { source ->
            source.mediator.observeForeverDefault(
                reportError = false,
                onSuccess = {
                    if (isInviteDisabled()) {
                        // Emptying the list makes the empty checks below skip insertion, but the
                        // next poll is still scheduled.
                        it?.data?.tvwalls = emptyList()
                    }
                    if (it?.param2 == true) {
                        onTvWallPolled(it.data)
                    } else {
                        onTvWallChanged(it?.data)
                    }
                },
                onError = {
                    if (it?.param2 == true) {
                        // Only a failed poll reschedules. A failed non-poll request leaves the
                        // schedule as it was.
                        schedulePoll(pollInterval)
                    }
                }
            )
        }
    }

    /**
     * Makes sure only the first listing result starts the poll loop.
     */
    private var gameEntryChecked = false

    /**
     * Stays -1 until a wall arrives. After that it holds the latest wall timestamp, which each
     * poll sends.
     */
    private var lastTimestamp = -1L

    /**
     * Read from config on every use. With the default of 60 seconds, it returns 60000 ms.
     */
    private val pollInterval: Long
        get() {
            val pollTimeSec = SimilarConfigs.instance.getConfig(
                "global#carGameActivityBannerPollTime", 60
            ).toLong()
            return pollTimeSec * 1000L
        }

    private val pollRunnable = Runnable {
        bannerPoller.getTvWalls(lastTimestamp, true)
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    val myRoomLiveData: MutableLiveData<MyRoomData> = MutableLiveData()
    val pollTimeLiveData: MutableLiveData<Long> = MutableLiveData()


    private val selectedIndexLiveData = MutableLiveData<Int>()

    val selectedIndex: LiveData<Int>
        get() = selectedIndexLiveData

    val carGameRoomSource get() = liveRoomSource

    val carGameInfoSource get() = carGameSource

    init {
        // Runs for every listing result, including refreshes and later pages.
        result.observeForever {
            if (!gameEntryChecked) {
                gameEntryChecked = true
                // The first poll fires 3 s after the first result.
                schedulePoll(3000L)
            }
            // Once any successful result contains a GameEntryData, the flag stays true here.
            if (it.isSuccess && it.data?.firstOrNull { item -> item is GameEntryData } != null) {
                repo?.hasGameEntry = true
            }
        }
    }

    override fun createListingFactory(): ListingRepository<ReqPage, LiveRoomMeta> {
        return LiveRoomRepo(this).also {
            repo = it
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any pending poll so the handler does not keep running after the view model is
        // gone.
        mainHandler.removeCallbacks(pollRunnable)
    }

    fun refreshTvWallSource() {
        tvWallSource.findMostLotteryRoom()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexLiveData.value = index
    }

    fun clearTvWall(){
        currentTvWall = null
        updateTvWallItem(null)
    }


    private fun onTvWallPolled(data: TvWallData?) {
        var nextPollDelay = pollInterval
        if (data != null) {
            lastTimestamp = data.timestamp
            data.type = 1

            // Keeps the type-0 wall currently shown, so clearing the polled wall can restore it.
            val current = currentSource?.items?.firstOrNull { it is TvWallData } as? TvWallData
            if (current?.type == 0) {
                cachedTvWall = current
            }

            if (!data.tvwalls.isNullOrEmpty()) {
                // Sums the wall durations in seconds. For walls of 20 s and 50 s, the next poll
                // waits max(60000, 70000) = 70000 ms.
                var durationSec = 0L
                data.tvwalls?.forEach {
                    durationSec += it.duration
                    // Party-room links that lack a source parameter get source=tvWallNotice.
                    if (it.orpheusUrl.isNotEmpty() && it.orpheusUrl.contains("party/room")) {
                        val uri = Uri.parse(it.orpheusUrl)
                        if (!uri.queryParameterNames.contains("source")) {
                            it.orpheusUrl = uri.buildUpon()
                                .appendQueryParameter(
                                    "source",
                                    "tvWallNotice"
                                )
                                .build()
                                .toString()
                        }
                    }
                }
                updateTvWallItem(data)
                nextPollDelay = max(nextPollDelay, durationSec * 1000L)
                // Also requests walls as a non-poll request, whose result goes to onTvWallChanged.
                bannerPoller.getTvWalls(0L, false)
            }
        }
        schedulePoll(nextPollDelay)
    }

    private fun onTvWallChanged(tvWall: TvWallData?) {
        if (tvWall != null) {
            lastTimestamp = tvWall.timestamp
            // Type 0 marks a fetched wall. insertTvWallItem will not let it replace a type-1 wall.
            tvWall.type = 0
            if (!tvWall.tvwalls.isNullOrEmpty()) {
                cachedTvWall = tvWall
                insertTvWallItem(tvWall)
            }
        }
        schedulePoll(pollInterval)
    }

    private fun schedulePoll(millis: Long) {
        // Removing first keeps at most one pending poll.
        mainHandler.removeCallbacks(pollRunnable)
        mainHandler.postDelayed(pollRunnable, millis)
    }

    /**
     * Records the wall as current and places it in the list. The wall goes at the index of an
     * existing TvWallData item, or at position 1 if there is none.
     */
    private fun updateTvWallItem(tvWall: TvWallData?) {
        currentTvWall = tvWall
        if (tvWall != null) {
            val tvWallList = currentSource?.items
            if (tvWallList != null) {
                val oldTvWallData = tvWallList.firstOrNull { it is TvWallData }
                if (oldTvWallData != null) {
                    currentSource?.addItem(tvWallList.indexOf(oldTvWallData), tvWall)
                } else {
                    currentSource?.setItem(1, tvWall)
                }
            }
        } else {
            val tvWallList = currentSource?.items
            if (tvWallList != null) {
                val oldTvWallData = tvWallList.firstOrNull { it is TvWallData }
                if (oldTvWallData != null) {
                    // Clearing puts the cached type-0 wall back in place. If none is cached, the
                    // wall item is removed instead.
                    if(cachedTvWall!=null){
                        currentSource?.addItem(tvWallList.indexOf(oldTvWallData), cachedTvWall!!)
                    }else
                        currentSource?.remove( tvWallList.indexOf(oldTvWallData))
                }
            }
        }
    }

    /**
     * Places the wall the same way as updateTvWallItem but leaves currentTvWall unchanged. It does
     * nothing when the list is null.
     */
    private fun insertTvWallItem(tvWall: TvWallData?) {
        // An existing item of type 1 (from polling) is not replaced
        if (tvWall != null) {
            val tvWallList = currentSource?.items
            if (tvWallList != null) {
                val oldTvWallData = tvWallList.firstOrNull { it is TvWallData }
                if (oldTvWallData != null) {
                    if((oldTvWallData as TvWallData).type!=1)
                        currentSource?.addItem(tvWallList.indexOf(oldTvWallData), tvWall)
                } else {
                    currentSource?.setItem(1, tvWall)
                }
            }
        }
    }

    companion object
}
