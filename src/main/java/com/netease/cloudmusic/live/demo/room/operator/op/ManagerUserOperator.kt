package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import unnamed.ChatroomOnlineBiLog
import unnamed.Resource
import unnamed.ResourceObserver

class ManagerUserOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val userId: String,
    private val actionType: Int,
    private val pos: Int
) : RoomOperatorBase(activity) {

    /**
     * The room detail is looked up once, when the operator is built, and its rtcSupplierType is
     * read when dispatch runs.
     */
    private val roomDetail = RoomDetailViewModel.factory.current()

    override fun dispatch(onSuccess: (() -> Unit)?, onError: (() -> Unit)?) {
        // The log is sent before the request, so it is recorded even when the request fails.
        ChatroomOnlineBiLog("managerUser")
            .append("liveRoomNo", liveRoomNo)
            .append("userId", userId)
            .append("actionType", actionType)
            .append("pos", pos)
            .send()
        repo.muteMic(MicOperateMeta(liveRoomNo, userId, actionType, pos).apply {
            rtcSupplierType = roomDetail.rtcSupplierType
        }).observe(activity, ManagerUserObserver(onSuccess, onError))
    }

    private class ManagerUserObserver(
        private val onSuccess: (() -> Unit)?,
        private val onError: (() -> Unit)?
    ) : ResourceObserver<Any>() {

        override fun onResult(param: Any?, data: Any) {
            onSuccess?.invoke()
        }

        /**
         * The base failure handling runs first, then the caller's onError. Only a result reaches
         * onSuccess.
         */
        override fun onFailure(resource: Resource<Any>?) {
            super.onFailure(resource)
            onError?.invoke()
        }
    }
}
