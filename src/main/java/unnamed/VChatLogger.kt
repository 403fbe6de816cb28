/*
 * Routes VChat log lines: debug builds write them to Logcat with the VChat tag, and other builds
 * send them as a dev BI event through IStatistic.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils

class VChatLogger {

    companion object {
        fun log(log: String, error: ValueProvider<Throwable>? = null) {
            if (AppUtils.isAppDebug()) {
                // The throwable supplier is invoked only in debug builds. When it is absent or
                // returns null, the line is logged without a throwable.
                error?.invoke()?.let {
                    Log.d("VChat", log, it)
                } ?: Log.d("VChat", log)
            } else {
                ServiceLocator.getService(IStatistic::class.java).logDevBI(
                    "vchat",
                    "content",
                    log
                )
            }
        }
    }

}
