/*
 * Removes a user from the room. dispatch logs a kickout event, then passes a MicOperateMeta with
 * the room number and user id to repo.kickMember, and the callback shows a success toast.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.meta.KickResult
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.ResourceObserver
import unnamed.StringResourceIds5

/**
 * 踢出频道
 */
class KickOutOperator(
    context: FragmentActivity,
    private val liveRoomNo: Long,
    private val uid: String,
) : RoomOperatorBase(context) {

    override fun dispatch(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("kickout")
            .put("liveRoomNo", liveRoomNo)
            .put("uid", uid)
            .send()
        repo.kickMember(MicOperateMeta(liveRoomNo = liveRoomNo, userId = uid))
            .observe(activity, KickOutCallback())
    }

    private class KickOutCallback : ResourceObserver<KickResult>() {
        override fun onData(param: Any?, data: KickResult) {
            // A response can arrive with success unset; then no toast is shown and nothing else
            // happens here.
            if (data.success) {
                ToastHelper.showToast(StringResourceIds5.chatRoom_kickOutSuccess)
            }
        }
    }
}
