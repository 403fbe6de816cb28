package unnamed

/**
 * The history of one session was cleared; conversationId is the session key.
 */
class ClearHistoryCommand(val conversationId: String) : CommandHandler {
    override fun execute(pack: CommandPack) {
        pack.add(conversationId)
    }

    override fun toString(): String {
        return "ClearHistoryCommand(id=$conversationId)[${hashCode()}]"
    }
}
