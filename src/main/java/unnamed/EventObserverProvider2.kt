package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver
import org.json.JSONObject

/**
 * Provides two observers: one for typed MatchEventPayload events and one for raw JSONObject
 * events.
 */
interface EventObserverProvider2 {

    fun getStateObserver() : IEventObserver<MatchEventPayload>

    fun getJsonObserver() : IEventObserver<JSONObject>

}
