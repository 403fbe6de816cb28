package unnamed

/**
 * Where and how a process writes its own log files (LogFileTree, LogFileWriter): the app and
 * process names that head each file, the folder, and the size and count at which files roll over.
 */
data class LogConfig(
    val appName: String,
    val processId: Int,
    val processName: String,
    val logDirPath: String,
    val maxFileSize: Long = 5L * 1024 * 1024,
    val maxFileCount: Int = 10
)
