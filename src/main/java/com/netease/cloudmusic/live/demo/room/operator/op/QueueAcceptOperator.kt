/*
 * Logs a queue-manager decision for one user and sends it through repo.inviteMic. The result is
 * forwarded to the caller's optional callbacks.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.meta.MicOperateMeta
import unnamed.Action
import unnamed.ChatroomOnlineBiLog

class QueueAcceptOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val uid: String,
    private val accept: Boolean
) : RoomOperatorBase(activity) {

    private val roomDetail = RoomDetailViewModel.instance()

    override fun dispatch(onSuccess: Action<Unit>?, onError: Action<Unit>?) {
        ChatroomOnlineBiLog("queueManager")
            .put("liveRoomNo", liveRoomNo)
            .put("uid", uid)
            .put("accept", accept)
            .send()
        // accept picks actionType 52, and a rejection picks 53. rtcSupplierType comes from the
        // RoomDetailViewModel instance fetched when the operator was built.
        repo.inviteMic(MicOperateMeta(
            liveRoomNo, uid, if (accept) 52 else 53
        ).apply {
            rtcSupplierType = roomDetail.rtcSupplierType
        }).observeDefault(activity, onSuccess = { onSuccess?.invoke() }, onError = { onError?.invoke() })
    }
}
