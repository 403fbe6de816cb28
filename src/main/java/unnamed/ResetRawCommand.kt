package unnamed

/**
 * The raw sessions of the service are gone (the list reloads), so actors that waited for them
 * start over.
 */
class ResetRawCommand : CommandHandler {
    override fun toString(): String {
        return "ResetRawCommand()[${hashCode()}]"
    }
}
