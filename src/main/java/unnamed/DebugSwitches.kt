package unnamed

/**
 * Build switches set by the application at start: extra logging and tracing, both off in
 * release builds.
 */
object DebugSwitches {
    @JvmStatic
    var logEnabled = false

    @JvmStatic
    var traceEnabled = false
}
