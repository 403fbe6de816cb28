package unnamed

/**
 * A session's state as [ActiveSessionFilter] reads it.
 */
interface SessionInfo {
    fun isActive(): Boolean

    fun isExpired(): Boolean
}
