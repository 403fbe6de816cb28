/*
 * Command that carries a session and a count. execute only defers to CommandHandler's default, and
 * toString appends the hash code so instances can be told apart.
 */
package unnamed

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class IncreaseUnreadCount(private val sessionId: String, private val sessionType: SessionTypeEnum, val count: Int = 0) : CommandHandler {
    override fun execute(pack: CommandPack) {
        super.execute(pack)
    }

    override fun toString(): String {
        return "IncreaseUnreadCount(id=" + sessionId + ", count=" + count + ")[" + hashCode() + "]"
    }
}
