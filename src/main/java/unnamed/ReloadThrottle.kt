/*
 * Calls the reload callback at once while disabled. While enabled, it calls the callback only when
 * at least interval milliseconds have passed since the last setEnabled call.
 */
package unnamed

class ReloadThrottle(private val interval: Long, private val reloadCallback: Action<Unit>?) {
    /**
     * Stays 0 until setEnabled runs and is never updated by a reload, so reloads do not restart
     * the interval.
     */
    private var lastTimestamp = 0L
    private var enabled = true
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        lastTimestamp = System.currentTimeMillis()
    }

    fun maybeReload() {
        if (!enabled) {
            reloadCallback?.invoke()
            return
        }
        if (System.currentTimeMillis() - lastTimestamp >= interval) {
            reloadCallback?.invoke()
        }
    }
}
