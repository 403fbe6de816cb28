/*
 * Holds one log record and gives it value semantics by hand. Equality, hash and text form each
 * cover all eight constructor fields, including the private throwable.
 */
package unnamed

class LogItem2(
    val config: LogConfig,
    val threadId: Long,
    val threadName: String?,
    val priority: Int,
    val tag: String?,
    val message: String,
    private val throwable: Throwable?,
    val timestamp: Long,
) {


    /**
     * Two items are equal only when every field matches. Throwable does not override equals, so
     * unless a subclass does, the two items must share the same exception instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogItem2) return false

        if (config != other.config) return false
        if (threadId != other.threadId) return false
        if (threadName != other.threadName) return false
        if (priority != other.priority) return false
        if (tag != other.tag) return false
        if (message != other.message) return false
        if (throwable != other.throwable) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual fold with multiplier 31, over the fields in the same order as equals.
        // Null fields add 0 and priority adds its Int value directly, so items that are equal
        // always get the same hash.
        var result = config.hashCode()
        result = 31 * result + threadId.hashCode()
        result = 31 * result + (threadName?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        result = 31 * result + (throwable?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with LogItem, not LogItem2.
        return "LogItem(config=$config, threadId=$threadId, threadName=$threadName, priority=$priority, tag=$tag, message=$message, throwable=$throwable, timestamp=$timestamp)"
    }
}
