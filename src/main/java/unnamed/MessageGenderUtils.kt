/*
 * True only for matchmaker or original chat-up messages when the session profile's gender is 1;
 * false when no profile exists.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.Session

/**
 * 是否男性主动IM消息
 */
fun SingleMessage.isMaleInitiatedMsg(): Boolean {
    if (this.isMatchMaker || this.isOriginalChatUpMsg) {
        val profile = Session.instance.getProfile()
        return profile != null && profile.userBase?.gender == 1
    }
    return false
}
