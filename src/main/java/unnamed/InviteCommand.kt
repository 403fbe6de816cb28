package unnamed

import com.netease.live.im.message.P2PMessage

/**
 * Hands a session's message on again, for the actors that react to invitations in it; id is the
 * session key.
 */
class InviteCommand(val id: String, val message: P2PMessage?) : CommandHandler {
    override fun execute(pack: CommandPack) {
        pack.add(id)
    }

    override fun toString(): String {
        return "InviteCommand(id=$id, uuid=${message?.uuid})[${hashCode()}]"
    }
}
