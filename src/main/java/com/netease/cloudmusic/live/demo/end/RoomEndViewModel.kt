/*
 * Turns room entry states into leave reports. Every value posted to stateLiveData goes to
 * onRoomStateChanged. An entering state stores its EnterRequest, and a later state that is neither
 * entering nor ready sends the stay length to RoomLeaveDataSource and logs a leave_room event. The
 * stored request is then cleared.
 */
package com.netease.cloudmusic.live.demo.end

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomLeaveDataSource
import unnamed.ActionEvent
import unnamed.BaseViewModel
import unnamed.LiveViewRecord
import unnamed.RoomEntryState

class RoomEndViewModel : BaseViewModel() {

    private var enterRequest: EnterRequest? = null
    private var enterTime : Long = 0

    val stateLiveData = MutableLiveData<RoomEntryState>()

    val sourceLiveData = MutableLiveData<String>()

    /**
     * Created on the first reported leave; the no-op forever observer keeps its mediator observed
     * for the life of this view model.
     */
    private val roomDetail by lazy {
        RoomLeaveDataSource(viewModelScope).also {
            it.mediator.observeForeverDefault { _, _ -> }
        }
    }

    init {
        stateLiveData.observeForever(::onRoomStateChanged)
    }

    companion object
    private fun onRoomStateChanged(state: RoomEntryState) {
        if (state.enter) {
            enterRequest = state.enterRequest
            enterTime = state.roomId
        } else if (!state.ready) {
            // With no stored request nothing is reported, so a repeated leave state after the
            // reset is ignored.
            enterRequest?.let { request ->
                val duration = SystemClock.elapsedRealtime() - request.timestamp
                // Duration is milliseconds since request.timestamp on the elapsedRealtime clock;
                // for example, 65000 minus 5000 gives 60000.
                roomDetail.leave(LiveViewRecord(enterTime, request.liveRoomNo, duration))

                ActionEvent("leave_room").doLog {
                    mspm = "26.P1.S000.M000.K210.13844"
                    time = duration.toString()
                    appendBIResource(id = request.liveRoomNo.toString(), type = "liveroomno")
                    appendBIResource(id = request.source, type = "source")
                    appendBIResource(id = state.detail?.roomInfo?.modeType?.toString(), type = "mode")
                    appendBIResource(id = request.recommend, type = "recommend")
                }
            }
            enterRequest = null
            enterTime = 0L
        }
    }
}
