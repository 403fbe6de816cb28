/*
 * Pairs an extension-info object with an optional message and takes sessionId from that info when
 * constructed; currentMessage is separate from message and starts null.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.list.meta.ExtendInfo

open class ConversationItem<M: AbsMessage, E: ExtendInfo>(
    val extendInfo: E,
    val message: M? = null
) {
    val sessionId: String = extendInfo.sessionId
    var currentMessage : M? = null
}
