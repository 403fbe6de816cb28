package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.RoomOperatorBase

class DownMicOperation(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val token: String? = null,
) : RoomOperatorBase(activity) {
    override fun execute(onSuccess: () -> Unit, onFailure: () -> Unit) {
        // The event is logged first, with token included even when it is null.
        ChatroomOnlineBiLog("downMic")
            .putParam("liveRoomNo", liveRoomNo)
            .putParam("token", token)
            .logEvent()
        PlayerViewModel.factory.get(activity).downMic(false, token)
    }
}
