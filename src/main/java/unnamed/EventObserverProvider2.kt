/*
 * Provides two event-center observers: one for MatchEventPayload state events and one for raw JSON
 * events.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver
import org.json.JSONObject

interface EventObserverProvider2 {

    val stateObserver: IEventObserver<MatchEventPayload>

    val jsonObserver: IEventObserver<JSONObject>

}
