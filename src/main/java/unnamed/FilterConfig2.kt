package unnamed

/**
 * Settings of the broadcast manager: error reporting, logging (on with debug), routing of
 * registrations (off unless a config turns it on) and which actions are system or local ones.
 */
interface FilterConfig2 {
    fun isReportEnabled(): Boolean
    fun maxReportCount(): Int
    fun errorHandleStrategy(): ErrorHandleStrategy
    val blackList: Set<String>
    fun reportWhiteList(): Set<String>
    fun isDebugEnabled(): Boolean
    fun isStrictMode(): Boolean

    fun isLogEnabled(): Boolean = isDebugEnabled()

    fun logger(): BroadcastLogger = DEFAULT_LOGGER

    fun isRouteEnabled(): Boolean = false

    /** Actions that the system sends, which only a real registration receives. */
    fun isSystemAction(action: String?): Boolean = action?.startsWith("android.") == true

    /** Actions that stay inside this process. */
    fun isLocalAction(action: String?): Boolean = false

    /** Whether routed sends leave the main thread. */
    val sendMode: Boolean get() = false

    val monitor: BroadcastMonitor get() = BroadcastMonitor(errorHandleStrategy())

    /** Receives that take at least this many milliseconds are logged; 0 turns the check off. */
    fun slowReceiveThreshold(): Long = 0L
}

private val DEFAULT_LOGGER = object : BroadcastLogger {}
