/*
 * Logs a blacklist event with the room number and user id, then passes a MicOperateMeta for that
 * user to repo.kickMic and shows a success toast when data comes back.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.ResultObserver2
import unnamed.StringResourceIds5

/**
 * 将聊天室中的用户拉入黑名单
 */
class BlacklistOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val uid: String,
) : RoomOperatorBase(activity) {

    override fun dispatch(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("blacklist")
            .put("liveRoomNo", liveRoomNo)
            .put("uid", uid)
            .send()
        repo.kickMic(MicOperateMeta(liveRoomNo = liveRoomNo, userId = uid))
            .observe(activity, BlacklistCallback())
    }

    /**
     * Reacts only to data, with a toast. Error handling is left to ResultObserver2, and dispatch's
     * done and failed actions are not passed in.
     */
    private class BlacklistCallback : ResultObserver2<MicOperateMeta, Any>() {
        override fun onData(param: MicOperateMeta, data: Any) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_blacklistedSuccess)
        }
    }
}
