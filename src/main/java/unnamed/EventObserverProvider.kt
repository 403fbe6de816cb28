package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver
import org.json.JSONObject

/**
 * Exposes one observer for each payload type: order, string, boolean and JSON.
 */
interface EventObserverProvider {
    val eventObserver: IEventObserver<PaySourceOrder>
    val stringEventObserver: IEventObserver<String>
    val booleanEventObserver: IEventObserver<Boolean>
    val jsonObserver: IEventObserver<JSONObject>
}
