package unnamed

import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg

/**
 * One command on its way through the session actors, with the session keys it concerns.
 */
open class CommandPack(val command: CommandHandler) {

    private val idSet = LinkedHashSet<String>()

    @Volatile
    private var consumed = false

    /**
     * The session keys, in the order they were added; setting replaces them all.
     */
    var ids: Collection<String>
        get() = idSet
        set(value) {
            val copy = value.toList()
            idSet.clear()
            idSet.addAll(copy)
        }

    val sessionIds: Collection<String>
        get() = idSet

    fun add(id: String) {
        idSet.add(id)
    }

    fun removeId(id: String) {
        idSet.remove(id)
    }

    fun putSessionIds(ids: Collection<String>) {
        idSet.addAll(ids)
    }

    /**
     * Marks the pack as handled, so later actors that check isConsumed leave it alone.
     */
    fun consume() {
        consumed = true
    }

    fun isConsumed(): Boolean = consumed

    override fun toString(): String {
        return "CommandPack(command=$command, ids=${idSet.size})[${hashCode()}]"
    }
}

/**
 * A patch pack for the same command and ids, ready to take the patches of one actor.
 */
fun <M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>> CommandPack.toPatchPack(): SessionPackPatch<M, E, C> {
    val pack = SessionPackPatch<M, E, C>(command)
    pack.putSessionIds(ids)
    return pack
}
