/*
 * Room operation whose dispatch logs a downMic event with the room number and token. It then calls
 * switchRole(false) on the activity's PlayerViewModel with the same token.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.RoomOperatorBase

class DownMicOperation(
    activity: FragmentActivity,
    private val liveRoomNo: Long,
    private val token: String? = null,
) : RoomOperatorBase(activity) {
    override fun dispatch(onSuccess: Action<Unit>?, onError: Action<Unit>?) {
        ChatroomOnlineBiLog("downMic")
            .putParam("liveRoomNo", liveRoomNo)
            .putParam("token", token)
            .logEvent()
        PlayerViewModel.get(activity).switchRole(false, token)
    }
}
