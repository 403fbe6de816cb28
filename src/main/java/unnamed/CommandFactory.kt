package unnamed

/**
 * Copies of command packs for the actors that pass on only part of what they received.
 */
object CommandFactory {

    /**
     * A plain pack for the same command and ids.
     */
    fun copyPack(pack: CommandPack): CommandPack {
        val copy = CommandPack(pack.command)
        copy.putSessionIds(pack.ids)
        return copy
    }

    /**
     * The diff of an applied patch pack: the same command, with the ids that the caller sets to
     * those the patches changed.
     */
    fun copyPatch(pack: CommandPack): CommandPack {
        val copy = SessionDiffPack(pack.command)
        copy.putSessionIds(pack.ids)
        return copy
    }
}

/**
 * A pack that carries command in place of the one in pack: the ids of pack, and those that command
 * adds when it runs on the new pack.
 */
fun withCommand(pack: CommandPack, command: CommandHandler): CommandPack {
    val copy = CommandPack(command)
    copy.putSessionIds(pack.ids)
    command.execute(copy)
    return copy
}
