/*
 * Wraps a session id and type as a command; executing it adds the key built by
 * SessionUtils.buildUniqueId to the given CommandPack.
 */
package unnamed

import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class AddSessionCommand(
    val sessionId: String,
    val type: SessionTypeEnum = SessionTypeEnum.P2P,
    val message: BaseSessionNimMsg? = null
) : CommandHandler {
    override fun execute(pack: CommandPack) {
        pack.add(sessionKey)
    }

    /**
     * Recomputed on every read from sessionId and type, so execute and toString use the same key.
     */
    val sessionKey
        get() = SessionUtils.buildUniqueId(sessionId, type)

    override fun toString(): String {
        return "AddSessionCommand(id=$sessionKey, uuid=${message?.uuid})[${hashCode()}]"
    }
}
