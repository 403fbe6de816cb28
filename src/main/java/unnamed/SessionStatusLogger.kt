/*
 * Logs session status lines under one tag. Debug builds always write to Logcat. Otherwise logToBi
 * sends the line to the statistic service, while log and logToTimber pass it to Timber.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import timber.log.Timber

class SessionStatusLogger {
    companion object {
        private const val TAG_PERF = "session_status"

        fun logToBi(log: String) {
            if (AppUtils.isAppDebug()) {
                Log.d(TAG_PERF, log)
            } else {
                ServiceFacade.getService(IStatistic::class.java).logDevBI(TAG_PERF, "log", log)
            }
        }

        /**
         * log is just an alias for logToTimber.
         */
        fun log(log: String) = logToTimber(log)

        fun logToTimber(log: String) {
            if (AppUtils.isAppDebug()) {
                Log.d(TAG_PERF, log)
            } else {
                Timber.tag(TAG_PERF).d(log)
            }
        }
    }
}
