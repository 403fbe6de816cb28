/*
 * Grants or withdraws admin rights for one user in a room. dispatch logs a changeAdmin event, then
 * the cancel flag chooses between repo.removeMember and repo.setAdmin. Both calls take a
 * MemberMeta built from the room number as a string and the user id. Each branch observes its
 * result with a callback that shows a toast and calls done on data.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.meta.MemberMeta
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.Action
import unnamed.ChatroomOnlineBiLog
import unnamed.ResourceObserver
import unnamed.StringResourceIds5

class ChangeAdminOperator(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val uid: String,
    private val cancel: Boolean = false,
) : RoomOperatorBase(activity) {

    override fun dispatch(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("changeAdmin")
            .put("liveRoomNo", liveRoomNo)
            .put("uid", uid)
            .put("cancel", cancel)
            .send()

        // cancel defaults to false, so callers granting admin rights can leave it out; passing
        // true takes the removal branch.
        if (cancel) {
            repo.removeMember(MemberMeta(liveRoomNo.toString(), uid))
                .observe(activity, ChangeAdminCancelCallback(done))
        } else {
            repo.setAdmin(MemberMeta(liveRoomNo.toString(), uid))
                .observe(activity, ChangeAdminSetCallback(done))
        }
    }

    private class ChangeAdminCancelCallback(val done: Action<Unit>?) : ResourceObserver<Any>() {
        override fun onData(param: Any?, data: Any) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_setAdminSuccess)
            done?.invoke()
        }
    }

    private class ChangeAdminSetCallback(val done: Action<Unit>?) : ResourceObserver<Any>() {
        override fun onData(param: Any?, data: Any) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_setAdminSuccess)
            done?.invoke()
        }
    }
}
