/*
 * Puts the current user on a mic seat through the admin path. Once the base class's checks pass,
 * performJoin logs the attempt, may record an on_mic event, and calls micRequest. micRequest sends
 * a MicOperateMeta to repo.setManagerOn, carrying the room number, the seat position and the
 * room's RTC supplier type. On data, the player switches role with the returned token. On error,
 * the failure is logged, and a code 444 in a live party room sends the request once more after a
 * one-second delay.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.ManagerOnResponse
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.InviteSource
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.TimerPhase

class AdminJoinMicOperator(
    activity: FragmentActivity,
    val liveRoomNo: Long,
    private val position: Int,
    val source: InviteSource,
    privacyMicReason: TimerPhase? = null,
) : MicOperatorBase(activity, privacyMicReason) {

    /**
     * Retries left for the 444 case. It starts at 1, so the first 444 schedules a retry and drops
     * this to 0, and a second 444 ends the loop.
     */
    private var retryCount = 1

    override fun performJoin(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("adminJoin")
            .put("liveRoomNo", liveRoomNo)
            .put("position", position)
            .send()
        // InviteSource.DO_NOT_HANDLE suppresses only the on_mic event; the adminJoin log above is
        // sent in every case.
        if (source != InviteSource.DO_NOT_HANDLE) {
            ActionEvent("on_mic").doLog {
                setMspm("26.P1.S000.M000.K194.19930")
                putExtra("source", source.source.toString())
            }
        }
        micRequest()
    }

    private fun micRequest() {
        val meta = MicOperateMeta(
            liveRoomNo = liveRoomNo,
            position = position,
        ).also {
            // Read from the room detail on each call, so a retry uses the supplier type current at
            // that moment.
            it.rtcSupplierType = roomDetail.rtcSupplierType
        }

        repo.setManagerOn(meta)
            .observeOnce(activity, object : ResultObserver2<MicOperateMeta, ManagerOnResponse>() {

                override fun onError(result: Resource<MicOperateMeta, ManagerOnResponse>?) {
                    super.onError(result)
                    if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
                        ActionEvent.click().doLog {
                            setMspm("26.P57.S000.M000.K778.24139")
                            appendBIResource(id = RoomDetailViewModel.instance().liveRoomNo.value.toString(), type = "liveroomno")
                            appendBIResource(id = "1005", type = "type")
                        }
                    }
                    ChatroomOnlineBiLog("adminJoin")
                        .put("liveRoomNo", liveRoomNo)
                        .put("success", false)
                        .put("code", result?.code ?: -1)
                        .send()
                    // code 444: retry after a second while retries remain
                    if (RoomDetailViewModel.instance().isPartyRoomLive.value == true &&
                        result?.code == 444 && retryCount > 0) {
                        // Runs in the activity's lifecycleScope, so a pending retry is cancelled
                        // if the activity is destroyed during the delay. The counter drops only
                        // after the delay has passed.
                        activity.lifecycleScope.launch {
                            delay(1000)
                            retryCount--
                            micRequest()
                        }
                    }
                }

                override fun onData(param: MicOperateMeta, data: ManagerOnResponse) {
                    PlayerViewModel.get(activity).switchRole(true, data.token)
                }
            })
    }
}
