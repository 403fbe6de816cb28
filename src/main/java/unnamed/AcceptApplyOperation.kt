package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.operator.op.MicOperatorBase

/**
 * Puts the user on mic after a manager accepted the user's apply: the RTC role is opened with the
 * token that came with the accept message. The room's seat change may reach the device first and
 * mark the user on mic already, so the accept skips the on-mic check.
 */
class AcceptApplyOperation(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val token: String?,
    privacyMicReason: TimerPhase?,
) : MicOperatorBase(activity, privacyMicReason) {
    override fun needsOnMicCheck() = false

    override fun performJoin(done: Action<Unit>?, failed: Action<Unit>?) {
        ChatroomOnlineBiLog("acceptApply")
            .put("liveRoomNo", liveRoomNo)
            .put("token", token)
            .send()
        playerViewModel.switchRole(true, token)
        done?.invoke()
    }
}
