/*
 * Supplies one event-center observer for String events.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface EventObserverProvider3 {
    fun getObserver(): IEventObserver<String>
}
