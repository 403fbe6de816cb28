/*
 * Receives mini-game log callbacks and wraps action, point and data into one map. In debug builds
 * it prints that map as two-space indented JSON to logcat with the tag minigame_log. Otherwise it
 * sends a MiniGame dev BI event, with data flattened by toString.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.squareup.moshi.Types

class MiniGameTracker : ResultCallback2 {
    override fun onResult(action: LogCategory, point: GameEvent, data: Map<String, Any?>) {
         val dataMap = mapOf("action" to action.value,
             "point" to point.value,
             "data" to data)
         // The !! calls throw if the network service or its Moshi instance is missing. The adapter
         // is built for a Map of String to Any.
         if (AppUtils.isAppDebug()) {
             (ServiceLocator.instance.getService(INetworkService::class.java)!!.getMoshi()!!
                 .adapter<Any>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                     Any::class.java)).indent("  ").toJson(dataMap)).also {
                 Log.d("minigame_log", it)
             }
         } else {
             // Throws if IStatistic is not registered.
             ServiceLocator.instance.getService(IStatistic::class.java)!!.logDevBI("MiniGame",
                 "action", action.value,
                 "point", point.value,
                 "data", data.toString())
         }
    }
}
