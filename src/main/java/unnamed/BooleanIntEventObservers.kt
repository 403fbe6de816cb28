/*
 * Exposes one event observer for Boolean values and one for Int values.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface BooleanIntEventObservers {
    val booleanObserver: IEventObserver<Boolean>

    val intObserver: IEventObserver<Int>
}
