/*
 * Room operation that silences the local player while the mic is idle and unsilences it while the
 * mic is busy. It then logs the choice with the room number.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.operator.op.RoomOperatorBase

class MuteSdkOperator(activity: FragmentActivity, private val liveRoomNo: Long) :
  RoomOperatorBase(activity) {

  override fun dispatch(onSuccess: Action<Unit>?, onError: Action<Unit>?) {
    val isIdleMic = !MicViewModel.obtain().isMicBusy
    PlayerViewModel.get(activity).setSelfSilence(isIdleMic, false)
    // The log records the same mute value that was passed to setSelfSilence.
    ChatroomOnlineBiLog("muteSdk")
      .put("liveRoomNo", liveRoomNo)
      .put("mute", isIdleMic)
      .send()
  }
}
