package unnamed

/**
 * Writes each message to the app log under the given prefix as its tag, while enabled.
 */
class DefaultLogSink(private val enabled: Boolean, private val prefix: String = "") : LogSink {
    override fun log(message: String) {
        if (enabled) {
            AppLogger.log(prefix, message)
        }
    }
}
