package unnamed

/**
 * Timings of the Google Play billing connection: how often and how long to wait for a ready
 * client, and how to retry a failed connection. Durations are in milliseconds.
 */
object BillingConfig {

    // pause before the one reconnect after no ready client was found
    const val reconnectDelay: Long = 1000L

    const val connectionRetryCount: Long = 3L

    const val connectionRetryDelay: Long = 1000L

    // longest wait for the client to become ready
    const val readyWaitTimeout: Long = 5000L

    // pause between two readiness checks
    const val readyCheckInterval: Long = 200L
}
