/*
 * Exposes a single event observer for Boolean events to whatever implements it.
 */
package unnamed

import com.netease.cloudmusic.eventcenter.IEventObserver

interface BooleanEventProvider {
  val eventObserver: IEventObserver<Boolean>
}
