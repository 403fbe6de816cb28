/*
 * Holds mic-application state for a live room. It turns incoming ManageInviteMessage and
 * AcceptApplyMessage objects into values on their own LifeLiveData, and logs each one with
 * ChatroomOnlineBiLog. Each private LifeLiveData is exposed through a public read-only reference
 * of the same type. As a MessageFilter it compares room numbers against roomNoLive, so roomNoLive
 * decides which notifications pass.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.extensions.setValueOrPost
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.LiveNtfMessage
import com.netease.cloudmusic.live.demo.message.AcceptApplyMessage
import com.netease.cloudmusic.live.demo.message.ManageInviteMessage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class MicApplyViewModel : BaseViewModel(), MessageFilter {

    companion object {
        /**
         * The fragment argument is not used. The instance is scoped to a ViewModelStoreHolder
         * created with 0, not to that fragment.
         */
        fun create(fragment: Fragment): MicApplyViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(MicApplyViewModel::class.java)
        }
    }

    val textLive = MutableLiveData<String?>()
    val roomNoLive = MutableLiveData<Long?>()
    val detailLive = MutableLiveData<RoomEntryState?>()
    private val manageInviteLive = LifeLiveData<ManageInviteMessage?>()
    val manageInviteEvent: LifeLiveData<ManageInviteMessage?> = manageInviteLive
    private val acceptApplyLive = LifeLiveData<AcceptApplyMessage?>()
    val acceptApplyEvent: LifeLiveData<AcceptApplyMessage?> = acceptApplyLive

    fun handleMessage(msg: Any?) {
        if (msg is ManageInviteMessage) {
            manageInviteLive.setValueOrPost(msg)
            // setValueOrPost is called before logging, so observers receive the invite even if the
            // manager is null. In that case the log records a null user.
            ChatroomOnlineBiLog("managerInvite").putParam("user", msg.manager?.userId)
                .logEvent()
        } else if (msg is AcceptApplyMessage) {
            // An accept for another room is dropped without logging. While detailLive has no
            // detail, only a message with a null room number gets through.
            if (msg.liveRoomNo != detailLive.value?.detail?.liveRoomNo) {
                return
            }
            ChatroomOnlineBiLog("acceptApply").putParam("rtcRoomNo", msg.rtcRoomNo)
                .putParam("token", msg.token)
                .logEvent()
            acceptApplyLive.setValueOrPost(msg)
        }
    }

    override fun titleOf(type: SessionTypeEnum): LiveData<String?>? {
        return null
    }

    /**
     * A message that is not a LiveNtfMessage yields null here. So while roomNoLive is null, such
     * messages, and any with a null room number, are accepted.
     */
    override fun accept(message: AbsMessage): Boolean {
        return (message as? LiveNtfMessage)?.liveRoomNo == roomNoLive.value
    }
}
