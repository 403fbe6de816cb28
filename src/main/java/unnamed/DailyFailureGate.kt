/*
 * Allows retries only on days with no recorded failure. recordFailure stores today's date key in
 * preferences, and canRetry returns false while the stored key equals today's key.
 */
package unnamed

import com.netease.cloudmusic.utils.sp.put
import java.util.Calendar

object DailyFailureGate {

    private fun isFailedToday(): Boolean {
        // The default 0 never equals a real date key, so an empty store allows a retry.
        val key = PreferenceProvider.getPreferences("").getInt("key_fail_time", 0)
        val curTimeKey = dateKey(System.currentTimeMillis())
        return (curTimeKey == key)
    }

    /**
     * The key packs year, month and day-of-month fields into separate decimal digits. MONTH is zero-based.
     */
    private fun dateKey(time: Long): Int {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        return c[Calendar.YEAR] * 10000 + c[Calendar.MONTH] * 100 + c[Calendar.DATE]
    }

    fun recordFailure() {
        PreferenceProvider.getPreferences("").put("key_fail_time", dateKey(System.currentTimeMillis())).apply()
    }

    fun canRetry(): Boolean {
        return !isFailedToday()
    }
}
