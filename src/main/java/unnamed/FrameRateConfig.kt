/*
 * Caches the display's frame interval, worked out on the first getFrameIntervalNanos call from the
 * activity's refresh rate, along with a settable frame budget and a fixed maximum delay. Until
 * that first call, getRefreshRate reports 60 and isHighRefreshRate reports false.
 */
package unnamed

import android.app.Activity

object FrameRateConfig {

    /**
     * A negative value means the interval has not been measured yet. The first
     * getFrameIntervalNanos replaces it, and later calls return the cached value.
     */
    private var frameIntervalNanos = -16_666_667L
    private var maxDelayNanos = 700_000_000L
    private var frameBudgetNanos = 83_333_333L
    private var refreshRate = 60L
    private var highRefreshRate = false

    fun getFrameIntervalNanos(activity: Activity): Long {
        if (frameIntervalNanos < 0) {
            var refreshRate = try {
                // toLong truncates the rate, so 59.94 Hz becomes 59.
                activity.window.windowManager.defaultDisplay.refreshRate.toLong()
            } catch (e: Throwable) {
                60L
            }
            // fall back to 60 Hz when the reported rate is implausible
            if (refreshRate < 30 || refreshRate > 200) {
                refreshRate = 60L
            }
            highRefreshRate = refreshRate > 60L
            this.refreshRate = refreshRate
            // Integer division: 60 Hz gives 16_666_666 ns and 120 Hz gives 8_333_333 ns.
            frameIntervalNanos = 1000_000_000L / refreshRate
        }
        return frameIntervalNanos
    }

    fun setFrameBudget(nanos: Long) {
        frameBudgetNanos = nanos
    }

    fun getFrameBudgetNanos(): Long {
        return frameBudgetNanos
    }

    fun getRefreshRate(): Long {
        return refreshRate
    }

    fun getMaxDelayNanos(): Long {
        return maxDelayNanos
    }

    fun isHighRefreshRate(): Boolean {
        return highRefreshRate
    }
}
