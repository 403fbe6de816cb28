/*
 * Watches room entry state and, once a room is entered, schedules stay reports on the main thread
 * that go out through a data source calling reachGet. Entering posts two delayed reports; leaving,
 * or clearing the view model, drops every pending callback. Each report sends the same scene and
 * target type with the room number as the target.
 */
package com.netease.cloudmusic.live.demo.invite

import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import unnamed.Resource
import unnamed.RoomEntryState

class InviteViewModel : ViewModel() {

    val resultLiveData = LifeLiveData<RoomEntryState>()

    private val apiService by lazy {
        InviteFamilyApiHolder()
    }
    /**
     * Each request call passes its params map straight to reachGet, running in viewModelScope.
     */
    private val source by lazyDataSource(viewModelScope) { params: Map<String, Any> ->
        apiService.reachGet(params)
    }

    private val handler by lazy {
        android.os.Handler(Looper.getMainLooper())
    }

    init {
        resultLiveData.observeForeverWithNoStick {
            handleResultChanged(it)
        }
        source.liveData().observeForever(::onLanguageEvent)
    }

    private fun handleResultChanged(result: RoomEntryState) {
        // A ready state neither schedules nor cancels anything, and a state without a detail is
        // ignored too.
        if (result.ready) {
            return
        }
        val detail = result.detail ?: return
        if (result.enter) {
            // anchors report their stay after five minutes, other users after two
            val reportStatDelay = if (detail.isAnchor) {
                300L
            } else {
                2 * 60L
            }
            // Delays are in milliseconds. The first report always fires after 30000 ms and reports
            // 30. For a non-anchor the second fires after 120 * 1000 = 120000 ms and reports 120.
            handler.postDelayed(
                { reportInitialStay(detail) },
                30 * 1000L)
            handler.postDelayed(
                { reportStay(detail, reportStatDelay) },
                reportStatDelay * 1000)
        } else {
            // Cancels both pending reports, along with anything else posted to this handler.
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun reportInitialStay(detail: RoomDetail) {
        source.request(
            mapOf(
                "scene" to 4,
                "targetType" to 3,
                "stayRoomDuration" to 30L,
                "targetId" to detail.liveRoomNo,
            )
        )
    }

    private fun reportStay(detail: RoomDetail, duration: Long) {
        source.request(
            mapOf(
                "scene" to 4,
                "targetType" to 3,
                "stayRoomDuration" to duration,
                "targetId" to detail.liveRoomNo,
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Drops any report still pending, so none runs after the view model is cleared.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onLanguageEvent(resource: Resource<*, *>) {
    }
}
