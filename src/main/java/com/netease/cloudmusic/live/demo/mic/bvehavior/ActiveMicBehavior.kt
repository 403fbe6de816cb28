/*
 * Reacts to a tap on a mic seat for users matched by role ids 1 or 2, moving toward ground id 0.
 * The tap goes on only when the lifecycle owner is a Fragment. It logs an action event while the
 * party room is live, then hands task id 1 to the room operator dispatcher with the clicked
 * position and ACTIVE_MIC as the source.
 */
package com.netease.cloudmusic.live.demo.mic.bvehavior

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.mic.MicMeta
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import unnamed.ActionEvent
import unnamed.InviteSource
import unnamed.RoomOperatorFactory
import unnamed.UserFilter
import unnamed.UserSeatState
import unnamed.UserTransition

class ActiveMicBehavior(private val input: LifecycleOwner) : UserTransition<MicMeta>(
    from = UserFilter<MicMeta>(roleIds = arrayOf(1, 2)),
    to = UserFilter<MicMeta>(groundIds = arrayOf(0))
) {
    override fun onItemClick(view: View?, position: Int, meta: UserSeatState<MicMeta>?) {
        // Any other lifecycle owner ends the click here, so nothing is logged or dispatched.
        val fragment = input as? Fragment ?: return
        // A null live value counts as not live, so no log is sent.
        if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
            ActionEvent.getInstance().doLog {
                mspm = "26.P57.S000.M000.K761.24065"
                putExtra(
                    "liveroomno",
                    RoomDetailViewModel.instance().currentLiveRoomNo.toString()
                )
            }
        }
        // Task id 1 here and 2 in SecondMicBehavior; both pass the clicked position.
        RoomOperatorViewModel.obtain(fragment).dispatcher
            .runTask(
                id = 1,
                data = RoomOperatorFactory(
                    activity = fragment.requireActivity(),
                    liveRoomNo = RoomDetailViewModel.of(fragment).currentLiveRoomNo,
                    position = position,
                    source = InviteSource.ACTIVE_MIC,
                )
            )
    }
}
