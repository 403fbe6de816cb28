package unnamed

/**
 * A command sent down the session actors. The command actor runs execute on the pack first, so a
 * command can put the ids it touches into the pack; by default it adds nothing.
 */
interface CommandHandler {
    fun execute(pack: CommandPack) {
    }
}
