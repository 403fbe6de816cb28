/*
 * Sends a mic application, or its cancellation when joinMic is false, and reacts to the server
 * reply. performJoin logs the request, adds an "on_mic" event unless the source is DO_NOT_HANDLE,
 * and then calls micRequest. A data reply may show a toast and switch the player's role with the
 * returned token. An error reply is logged with its code, and in a party room live a code 444
 * triggers one delayed retry.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.ApplyMicResult
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.utils.ToastHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BILog
import unnamed.ChatroomOnlineBiLog
import unnamed.InviteSource
import unnamed.Resource
import unnamed.Action
import unnamed.ResultObserver2
import unnamed.StringResourceIds
import unnamed.TimerPhase

class ApplyMicOperator(
    activity: FragmentActivity,
    val liveRoomNo: Long,
    val joinMic: Boolean,
    private val position: Int,
    val source: InviteSource,
    privacyMicReason: TimerPhase? = null
) : MicOperatorBase(activity, privacyMicReason) {

    /**
     * Resolved on first use in micRequest, from the activity passed to the constructor.
     */
    private val currentRoomDetail by lazy { RoomDetailViewModel.of(activity) }

    override fun performJoin(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("userApply")
            .put("liveRoomNo", liveRoomNo)
            .put("joinMic", joinMic)
            .put("position", position)
            .send()

        if (source != InviteSource.DO_NOT_HANDLE) {
            BILog("on_mic").doLog {
                setMspm("26.P1.S000.M000.K194.19930")
                putExtra("source", source.source.toString())
            }
        }
        micRequest()
    }

    // Remaining automatic retries after the server rejects the request with code 444
    private var retryCount = 1

    /**
     * The request is built anew on each call, so a retry re-reads rtcSupplierType; actionType is 1
     * when joinMic is true and 2 otherwise.
     */
    private fun micRequest() {
        repo.applyMic(MicOperateMeta(
            liveRoomNo, actionType = if (joinMic) 1 else 2, position = position
        ).apply {
            rtcSupplierType = currentRoomDetail.rtcSupplierType
        }).observeOnce(activity, object : ResultObserver2<MicOperateMeta, ApplyMicResult>() {

            override fun onData(param: MicOperateMeta, data: ApplyMicResult) {
                // The toast text follows the actionType echoed back in param, so a request sent
                // with 2 shows the cancel message; free mode shows no toast at all.
                if (!currentRoomDetail.isFreeMode()) {
                    val msg = when (param.actionType) {
                        1 -> StringResourceIds.chatRoom_applySuccess
                        else -> StringResourceIds.chatRoom_applyCancelSuccess
                    }
                    ToastHelper.showToast(msg)
                }
                // Only queueType 1 switches the player role, using joinMic and the token from the
                // reply.
                if (data.queueType == 1) {
                    playerViewModel.switchRole(
                        joinMic,
                        data.token
                    )
                }
            }

            override fun onError(resource: Resource<MicOperateMeta, ApplyMicResult>?) {
                super.onError(resource)
                if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
                    BILog.create().doLog {
                        setMspm("26.P57.S000.M000.K778.24139")
                        appendBIResource(
                            id = "${RoomDetailViewModel.instance().liveRoomNo.value}",
                            type = "liveroomno"
                        )
                        appendBIResource(id = "1005", type = "type")
                    }
                }
                ChatroomOnlineBiLog("userApply")
                    .put("liveRoomNo", liveRoomNo)
                    .put("success", false)
                    .put("code", resource?.code ?: -1)
                    .send()
                // retryCount starts at 1 and is never reset, so each instance retries at most
                // once; a second 444 finds it at 0 and stops here.
                if (currentRoomDetail.isPartyRoomLive.value == true && resource != null && resource.code == 444 && retryCount > 0) {
                    // lifecycleScope drops the retry if the activity is destroyed during the
                    // one-second wait.
                    activity.lifecycleScope.launch {
                        delay(1000L)
                        retryCount--
                        micRequest()
                    }
                }
            }
        })
    }
}
