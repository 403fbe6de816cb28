package unnamed

/**
 * How the log appender writes: through its buffer on a worker thread, or straight to the file.
 */
enum class LogMode(val mode: Int) {
    LOG_MODE_ASYNC(0),
    LOG_MODE_SYNC(1)
}
