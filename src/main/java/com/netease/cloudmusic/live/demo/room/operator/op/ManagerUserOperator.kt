/*
 * Logs a manager action on one user's mic position and sends it through repo.muteMic with the
 * given actionType and pos. The reply goes to a private observer, which forwards it to the
 * caller's optional success or error callback.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.Resource2
import unnamed.ResourceObserver

class ManagerUserOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val userId: String,
    private val actionType: Int,
    private val pos: Int
) : RoomOperatorBase(activity) {

    /**
     * Fetched once when the operator is built, not at dispatch time; only its rtcSupplierType is
     * read.
     */
    private val roomDetail = RoomDetailViewModel.instance()

    override fun dispatch(onSuccess: Action<Unit>?, onError: Action<Unit>?) {
        ChatroomOnlineBiLog("managerUser")
            .put("liveRoomNo", liveRoomNo)
            .put("userId", userId)
            .put("actionType", actionType)
            .put("pos", pos)
            .send()
        // The observer wraps both callbacks, so either may be null without extra checks here.
        repo.muteMic(MicOperateMeta(liveRoomNo, userId, actionType, pos).apply {
            rtcSupplierType = roomDetail.rtcSupplierType
        }).observe(activity, ManagerUserObserver(onSuccess, onError))
    }

    private class ManagerUserObserver(
        private val onSuccess: Action<Unit>?,
        private val onError: Action<Unit>?
    ) : ResourceObserver<Any>() {

        /**
         * param and data are ignored; any reply that carries data counts as success.
         */
        override fun onData(param: Any?, data: Any) {
            onSuccess?.invoke()
        }

        /**
         * The base failure handling runs first, then the caller's onError. Only data reaches
         * onSuccess.
         */
        override fun onError(resource: Resource2<out Any>?) {
            super.onError(resource)
            onError?.invoke()
        }
    }
}
