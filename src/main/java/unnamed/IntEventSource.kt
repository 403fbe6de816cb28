/*
 * Implementers expose one event-center observer that carries Int values.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface IntEventSource {
    val integerObserver: IEventObserver<Int>
}
