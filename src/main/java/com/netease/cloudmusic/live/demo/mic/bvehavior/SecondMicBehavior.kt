/*
 * Follows the same click flow as ActiveMicBehavior, but for users matched by role id 0. A Fragment
 * owner is required, a live party room triggers an action event log, and task id 2 is dispatched
 * with the clicked position.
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

class SecondMicBehavior(private val input: LifecycleOwner) : UserTransition<MicMeta>(
    from = UserFilter<MicMeta>(roleIds = arrayOf(0)),
    to = UserFilter<MicMeta>(groundIds = arrayOf(0))
) {
    override fun onItemClick(view: View?, position: Int, meta: UserSeatState<MicMeta>?) {
        // Owners that are not Fragments return early, with no log and no task.
        val fragment = input as? Fragment ?: return
        // Only an explicit true counts; a null or false value skips the log.
        if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
            ActionEvent.getInstance().doLog {
                mspm = "26.P57.S000.M000.K761.24065"
                putExtra(
                    "liveroomno",
                    RoomDetailViewModel.instance().currentLiveRoomNo.toString()
                )
            }
        }
        // The dispatched task differs from the one in ActiveMicBehavior only in its id, 2; the
        // source is still ACTIVE_MIC.
        RoomOperatorViewModel.obtain(fragment).dispatcher
            .runTask(
                id = 2,
                data = RoomOperatorFactory(
                    activity = fragment.requireActivity(),
                    liveRoomNo = RoomDetailViewModel.of(fragment).currentLiveRoomNo,
                    position = position,
                    source = InviteSource.ACTIVE_MIC,
                )
            )
    }
}
