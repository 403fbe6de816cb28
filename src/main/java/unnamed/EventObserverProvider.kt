package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Exposes one observer for each payload type: order, string and boolean.
 */
interface EventObserverProvider {
    val eventObserver: IEventObserver<PaySourceOrder>
    val stringEventObserver: IEventObserver<String>
    val booleanEventObserver: IEventObserver<Boolean>
}
