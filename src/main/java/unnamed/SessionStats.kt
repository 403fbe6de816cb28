/*
 * Mutable statistics holder whose identity is its sessionId alone. Most counters have private
 * setters, so outside code can only read them.
 */
package unnamed

class SessionStats {
    var sessionId: Long = 0
    var count: Int = 0
        private set
    var total: Int = 0
        private set
    var mode: Int = 0
    var type: Int = 0
    var position: Int = 0
        private set
    var index: Int = 0
        private set
    var volume: Float = 1f
        private set
    var enabled: Boolean = true
        private set

    // 仅以 sessionId 判断相等
    override fun equals(other: Any?): Boolean = other is SessionStats && other.sessionId == sessionId

    /**
     * Truncates the Long id to an Int. Equal ids still give equal hashes, so this stays consistent
     * with equals.
     */
    override fun hashCode(): Int = sessionId.toInt()

    companion object
}
