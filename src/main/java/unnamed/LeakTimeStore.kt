/*
 * Persists a last leak time in private shared preferences, opening the file on first use and
 * caching the instance.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.netease.cloudmusic.common.ApplicationWrapper

object LeakTimeStore {
    private var prefs: SharedPreferences? = null

    private fun getPrefs(): SharedPreferences {
        return prefs
            ?: ApplicationWrapper.getInstance().getSharedPreferences("core_apm_leak", Context.MODE_PRIVATE)
                .also {
                    prefs = it
                }
    }

    var lastLeakTime: Long
        get() {
            var time = getPrefs().getLong("core_apm_thread_leak_last_time", 0)
            // A missing value (0), or one later than the current uptime (for example one saved
            // before a reboot reset uptime), is replaced by now and written back. The returned
            // time therefore never exceeds uptime.
            if (time == 0L || time > SystemClock.uptimeMillis()) {
                time = SystemClock.uptimeMillis()
                lastLeakTime = time
            }
            return time
        }
        set(time) {
            // apply writes in the background, so the setter does not wait for the write to finish.
            getPrefs().edit().putLong("core_apm_thread_leak_last_time", time).apply()
        }

}
