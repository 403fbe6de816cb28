package unnamed

/**
 * Settings of the broadcast manager: error reporting, logging (on with debug), routing of
 * registrations (off unless a config turns it on) and which actions are system or local ones.
 */
interface FilterConfig2 {
    fun isEnabled(): Boolean = false
    fun getMaxSize(): Int = 0
    fun getEventWhiteList(): Set<String> = emptySet()
    fun isDebug(): Boolean = false
    fun isAllowed(): Boolean = false
    fun getBlackList(): Set<String>

    /** Receives the broadcast manager's log lines and the failures that the monitor sees. */
    fun getErrorLogger(): ReceiverErrorLogger = BroadcastErrorLogger()

    fun isReportEnabled(): Boolean = isEnabled()
    fun maxReportCount(): Int = getMaxSize()
    fun errorHandleStrategy(): ErrorHandleStrategy = DefaultErrorHandleStrategy()
    fun reportWhiteList(): Set<String> = getEventWhiteList()
    fun isDebugEnabled(): Boolean = isDebug()
    fun isStrictMode(): Boolean = false

    fun isLogEnabled(): Boolean = isDebugEnabled()

    fun logger(): ReceiverErrorLogger = getErrorLogger()

    fun isRouteEnabled(): Boolean = false

    /** Actions that the system sends, which only a real registration receives. */
    fun isSystemAction(action: String?): Boolean = action?.startsWith("android.") == true

    /** Actions that stay inside this process. */
    fun isLocalAction(action: String?): Boolean = false

    /** Whether routed sends leave the main thread. */
    val sendMode: Boolean get() = false

    val monitor: BroadcastMonitor get() = BroadcastMonitor(errorHandleStrategy(), getErrorLogger())

    /** Receives that take at least this many milliseconds are logged; 0 turns the check off. */
    fun slowReceiveThreshold(): Long = 0L
}
