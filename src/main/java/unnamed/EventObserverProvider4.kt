/*
 * Supplies an event observer whose events carry Int values.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface EventObserverProvider4 {
    fun getEventObserver(): IEventObserver<Int>
}
