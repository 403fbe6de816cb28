package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

/**
 * Supplies a single event observer whose events carry Int values.
 */
interface ObserverProvider {
    val observer: IEventObserver<Int>
}
