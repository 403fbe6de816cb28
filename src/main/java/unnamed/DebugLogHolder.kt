package unnamed

object DebugLogHolder {

    fun interface LogListener {
        fun onLog(message: String)
    }

    /**
     * Volatile, so a listener set on one thread is seen by loggers on other threads.
     */
    @Volatile
    var listener: LogListener? = null
}
