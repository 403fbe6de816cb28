/*
 * A command pack that collects, keyed by string, the patches and inserts for contacts of type C
 * built for one command.
 */
package unnamed

import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.merger.Insert
import com.netease.live.im.contact.v2.actor.merger.Patch
import com.netease.live.im.message.BaseSessionNimMsg

class SessionPackPatch<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(command: CommandHandler) : CommandPack(command) {

    val patches = mutableMapOf<String, Patch<C>>()

    val inserts = mutableMapOf<String, Insert<C>>()

    override fun toString(): String {
        // The summary counts the parent's sessionIds and the patches, but not the inserts.
        return "SessionPackPatch(command=${command}, ids=${sessionIds.size}, update=${patches.size})"
    }

}
