/*
 * Reports each mini-game result to three sinks in turn: a local MiniGameTracker, a dev BI log
 * through IStatistic, and a BaseViewModel log map. The map takes its source from the reason entry,
 * turning the known reason types into their value. It also serializes the whole data map to JSON
 * for the ext field, using the network service's Moshi instance.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.appcommon.log.BaseViewModel
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class MiniGameStatisticsReporter : ResultCallback2 {

    private val tracker = MiniGameTracker()

    override fun onResult(action: LogCategory, point: GameEvent, data: Map<String, Any?>) {
        tracker.onResult(action, point, data)
        ServiceLocator.instance.getService(IStatistic::class.java).logDevBI("MiniGame", "action", action.value, "point", point.value, "data", data.toString())

        // Any other reason type, or no reason at all, gives an empty source; for example, a
        // LoadType reason logs its value.
        val source = when (val reason = data["reason"]) {
            is String -> reason
            is PlayStateType -> reason.value
            is BridgeEvent -> reason.value
            is LoadType -> reason.value
            else -> ""
        }

        // A missing gameId or gameSource becomes an empty string and a missing elapsed becomes 0L,
        // so these keys are always present in the log.
        BaseViewModel.log(mapOf(
            "action" to "miniGame",
            "point" to point.value,
            "event" to action.value,
            "source" to source,
            "gameId" to (data["gameId"] ?: ""),
            "gameSource" to (data["gameSource"] ?: ""),
            "duration" to (data["elapsed"] ?: 0L),
            "ext" to ServiceLocator.instance.getService(INetworkService::class.java).let {
                // A Map<String, Any> adapter is built on each call and serializes data as a whole,
                // including entries already logged as separate fields.
                it.moshi.adapter<Map<String, Any?>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                ).toJson(data)
            }
        ))
    }
}
