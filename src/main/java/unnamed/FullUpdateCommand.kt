/*
 * Carries force and sync options for a full update and records whether one happened.
 */
package unnamed

class FullUpdateCommand(val force: Boolean = false, val sync: Boolean = false) : CommandHandler {

    var isUpdated = false   // 标记是否发生过FullUpdate

    override fun toString(): String {
        return "FullUpdateCommand(force=$force, sync=$sync)[${hashCode()}]"
    }
}
