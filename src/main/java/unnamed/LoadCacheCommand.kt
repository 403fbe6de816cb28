package unnamed

/**
 * Reads the saved session list of the logged-in user into the contact list.
 */
class LoadCacheCommand : CommandHandler {
    override fun toString(): String {
        return "LoadCacheCommand()[${hashCode()}]"
    }
}
