/*
 * Invites a user to a given mic seat. dispatch logs an inviteJoin event and builds a
 * MicOperateMeta with the room number, user id, seat and the room's RTC supplier type. It sends
 * that meta to repo.operateMic, and the callback maps the result onto the caller's actions: done
 * on data, failed on error.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.Resource2
import unnamed.ResourceObserver

/**
 * 邀请用户上麦
 */
class InviteJoinOperator(
    context: FragmentActivity,
    private val liveRoomNo: Long,
    private val userId: String,
    private val position: Int,
) : RoomOperatorBase(context) {

    /**
     * Fetched once when the operator is built; dispatch reads its rtcSupplierType at call time.
     */
    private val roomDetail = RoomDetailViewModel.instance()

    override fun dispatch(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("inviteJoin")
            .put("liveRoomNo", liveRoomNo)
            .put("userId", userId)
            .put("position", position)
            .send()
        val meta = MicOperateMeta(liveRoomNo = liveRoomNo, userId = userId, position = position)
        meta.rtcSupplierType = roomDetail.rtcSupplierType
        repo.operateMic(meta).observe(activity, InviteJoinCallback(done, failed))
    }

    private class InviteJoinCallback(
        private val done: Action<Unit>?,
        private val failed: Action<Unit>?,
    ) : ResourceObserver<Any>() {
        override fun onData(param: Any?, data: Any) {
            done?.invoke()
        }

        override fun onError(result: Resource2<out Any>?) {
            // super.onError runs first, so the base observer handles the error before failed is
            // called.
            super.onError(result)
            failed?.invoke()
        }
    }
}
