/*
 * Exposes a pair of Boolean event observers, named first and second.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface BooleanObserverProvider{
    val firstObserver:IEventObserver<Boolean>
    val secondObserver:IEventObserver<Boolean>
}
