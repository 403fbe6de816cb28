/*
 * Debug builds print the tag and message to Logcat at error level; other builds send them to
 * IStatistic.logDevBI with the literal "content" as the second argument.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils

class AppLogger {

    companion object {

        @JvmStatic
        fun log(tag: String, content: String) {
            if (AppUtils.isAppDebug()) {
                Log.e(tag, content)
            } else {
                ServiceFacade.getService(IStatistic::class.java)
                    .logDevBI(tag, "content", content)
            }
        }
    }
}
