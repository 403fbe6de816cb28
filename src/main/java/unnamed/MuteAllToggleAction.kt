/*
 * Room operator that flips the player's mute-all state.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.RoomOperatorBase

class MuteAllToggleAction(activity: FragmentActivity, private val liveRoomNo: Long) :
    RoomOperatorBase(activity) {

    override fun dispatch(
        onSuccess: Action<Unit>?,
        onError: Action<Unit>?
    ) {
        val vm = PlayerViewModel.get()
        // If allMuted has no value yet, nothing happens. Neither onSuccess nor onError is ever
        // called.
        vm.allMuted.value?.let {
            vm.muteAll(!it)
        }
    }
}
