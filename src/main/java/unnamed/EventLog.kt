/*
 * Writes debug-level logcat lines only when AppUtils reports a debug app; logEvent always uses the
 * EventCenter tag.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.utils.AppUtils

class EventLog {

    companion object {
        /**
         * Read once when the companion loads, not on each log call.
         */
        private val debug = AppUtils.isAppDebug()

        fun logEvent(message: String) {
            EventLog.printLog("EventCenter", message)
        }

        fun printLog(tag: String, message: String) {
            if (debug) {
                Log.d(tag, message)
            }
        }
    }
}
