/*
 * Wraps an intimacy message as a CommandHandler. toString shows the target uid, the new intimacy
 * and the identity hash.
 */
package unnamed

import com.netease.bae.message.impl.message.p2p.IntimacyMsg

class ModifyIntimacyCommand(val message: IntimacyMsg) : CommandHandler {

    override fun toString(): String {
        return "ModifyIntimacyCommand(uid=${message.targetUserId}, num=${message.newIntimacy})[${hashCode()}]"
    }

}
