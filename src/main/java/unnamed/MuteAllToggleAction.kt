package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.RoomOperatorBase

class MuteAllToggleAction(activity: FragmentActivity, private val liveRoomNo: Long) :
    RoomOperatorBase(activity) {

    override fun execute(
        roomMeta: ValueProvider<UnitSingleton>?,
        userInfo: ValueProvider<UnitSingleton>?
    ) {
        val vm = PlayerViewModel.factory.getInstance()
        // Nothing happens until allMuted has a value. Otherwise the current state is inverted.
        vm.allMuted.value?.let {
            vm.muteAll(!it)
        }
    }
}
