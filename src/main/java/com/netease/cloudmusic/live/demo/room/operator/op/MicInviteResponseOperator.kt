/*
 * Answers an invitation to take the mic. performJoin logs the choice, adds an "on_mic" event when
 * agreeing, and sends actionType 3. A data reply then calls switchRole(true, ...) with the
 * returned agoraToken. needsPermission ties the permission requirement to agree. onMicNotAllowed
 * instead sends actionType 4 and discards the reply.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.live.demo.room.operator.meta.UserProcessResponse
import unnamed.BILog
import unnamed.ChatroomOnlineBiLog
import unnamed.InviteSource
import unnamed.Action
import unnamed.ResultObserver2
import unnamed.TimerPhase

class MicInviteResponseOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val agree: Boolean,
    privacyMicReason: TimerPhase? = null
) : MicOperatorBase(activity, privacyMicReason) {


    override fun performJoin(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("userProcess")
            .put("agree", agree)
            .send()
        if (agree) {
            BILog("on_mic").doLog {
                setMspm("26.P1.S000.M000.K194.19930")
                putExtra("source", InviteSource.INVITE.source.toString())
            }
        }

        // The request carries actionType 3 for both values of agree; agree only changes the
        // logging and needsPermission.
        repo.processUserInvite(MicOperateMeta(
            liveRoomNo, actionType = 3
        ).apply {
            rtcSupplierType = roomDetail.rtcSupplierType
        }).observeOnce(activity, object : ResultObserver2<MicOperateMeta, UserProcessResponse>() {
            override fun onData(param: MicOperateMeta, data: UserProcessResponse) {
                PlayerViewModel.get(activity).switchRole(
                    true,
                    data.agoraToken
                )
            }
        })
    }

    /**
     * Returns agree, so only an accepting reply reports that it needs permission.
     */
    override fun needsPermission(): Boolean {
        return agree
    }

    /**
     * Sends actionType 4 for the same room, and the reply goes to an observer whose onData does
     * nothing.
     */
    override fun onMicNotAllowed() {
        repo.processUserInvite(MicOperateMeta(
            liveRoomNo, actionType = 4
        ).apply {
            rtcSupplierType = roomDetail.rtcSupplierType
        }).observeOnce(
            activity, ReplyMicEmptyCallback()
        )
    }

    /**
     * Data replies are dropped, and onError keeps ResultObserver2's default handling.
     */
    private class ReplyMicEmptyCallback : ResultObserver2<MicOperateMeta, UserProcessResponse>() {

        override fun onData(param: MicOperateMeta, data: UserProcessResponse) {

        }
    }
}
