/*
 * Screens chat messages for a session and captures incoming reward-start messages into
 * rewardsLive.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.message.MaleReplyRewardStartMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.cloudmusic.im.AbsMessage

class MaleRewardViewModel : ViewModel() {

    val rewardsLive = MutableLiveData<Map<String, MaleUserReward?>>(mutableMapOf())

    /**
     * Returns false for null, for anything that is not a SingleMessage, and for a received
     * MaleReplyRewardStartMessage. That last case first replaces rewardsLive with a one-entry map
     * keyed by sessionId. Every other SingleMessage returns true.
     */
    fun filterRewardMessage(sessionId: String, msg: AbsMessage?): Boolean {
        if (msg == null) {
            return false
        }
        if (msg !is SingleMessage) {
            return false
        }
        if (msg.isReceivedMsg && msg is MaleReplyRewardStartMessage) {
            // LiveData.setValue must run on the main thread, so this method has to be called
            // there.
            rewardsLive.value =
                mapOf((sessionId pairOf msg.toMaleUserReward()))
            return false
        }
        return true
    }
}
