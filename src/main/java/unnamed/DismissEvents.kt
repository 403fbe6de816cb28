/*
 * Exposes an event observer typed to DismissEvent through dismiss.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface DismissEvents {
    fun dismiss(): IEventObserver<DismissEvent>
}
