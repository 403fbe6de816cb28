/*
 * Command pack whose toString shows its command and the count of ids rather than the ids
 * themselves.
 */
package unnamed

class SessionDiffPack(command: CommandHandler) : CommandPack(command) {

    override fun toString(): String {
        return "SessionDiffPack(command=$command, ids=${ids.size})[${hashCode()}]"
    }

}
