package unnamed

/**
 * Writes one monitor record; the block fills the record's fields.
 */
interface MonitorLogger {
    fun log(block: (MutableMap<String, Any?>) -> Unit)
}
