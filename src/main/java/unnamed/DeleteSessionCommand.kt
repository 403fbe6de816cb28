package unnamed

import com.netease.live.im.session.property.SessionProperty

/**
 * 操作命令，删除某个会话
 *
 * @property property  会话信息
 * @property silence 是否静默删除
 */
class DeleteSessionCommand(val property: SessionProperty, val silence: Boolean = false) : CommandHandler {

    /**
     * 会话 ID
     */
    val sessionId: String
        get() = property.sessionKey

    /**
     * The hash code separates command instances for the same session in logs.
     */
    override fun toString(): String = "DeleteSessionCommand(id=${property.sessionId}, silence=$silence)[${hashCode()}]"
}
