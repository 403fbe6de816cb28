package unnamed

/**
 * When the app's custom configs were last set up, in milliseconds since the epoch; 0 before.
 */
object ConfigTimestampStore {
    @Volatile
    var lastRecorded: Long = 0L
        private set

    fun record(time: Long) {
        lastRecorded = time
    }
}
